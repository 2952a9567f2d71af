/*
 * get() takes a GoogleSocialLogin from its provider and passes it, together with the module, to
 * the static defaultSocialLogin. That method calls the module's method and returns the result
 * after Preconditions.checkNotNull. A null from the module throws NullPointerException with the
 * given message instead of reaching a consumer. The static method also lets callers that hold a
 * module and a login skip the factory, and create is the static form of the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.social.GoogleSocialLogin;

/**
 * Supplies the social component's default login from SocialModule.defaultSocialLogin, given the
 * Google login; the module is asked again on every get().
 */
public final class SocialModuleDefaultSocialLoginFactory implements Factory<SocialHandler> {
  private final SocialModule module;

  private final Provider<GoogleSocialLogin> googleSocialLoginProvider;

  public SocialModuleDefaultSocialLoginFactory(SocialModule module,
      Provider<GoogleSocialLogin> googleSocialLoginProvider) {
    this.module = module;
    this.googleSocialLoginProvider = googleSocialLoginProvider;
  }

  @Override
  public SocialHandler get() {
    return defaultSocialLogin(module, googleSocialLoginProvider.get());
  }

  public static SocialModuleDefaultSocialLoginFactory create(SocialModule module,
      Provider<GoogleSocialLogin> googleSocialLoginProvider) {
    return new SocialModuleDefaultSocialLoginFactory(module, googleSocialLoginProvider);
  }

  public static SocialHandler defaultSocialLogin(SocialModule instance,
      GoogleSocialLogin googleSocialLogin) {
    return Preconditions.checkNotNull(instance.defaultSocialLogin(googleSocialLogin), "Cannot return null from a non-@Nullable @Provides method");
  }
}
