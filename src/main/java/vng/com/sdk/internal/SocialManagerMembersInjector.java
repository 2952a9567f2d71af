/*
 * injectMembers takes one factory from the provider and writes it to the manager's social field
 * through injectSocialFactory. The static setter also serves callers that already hold a factory.
 * The InjectedFieldSignature annotation names the field that the setter fills, and create is the
 * static form of the constructor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the social manager's login factory: the one a social component builds for the social type
 * (and callback) it was made for, which the manager's next create() uses.
 */
public final class SocialManagerMembersInjector implements MembersInjector<SocialManager> {
  private final Provider<SocialLoginFactory> socialFactoryProvider;

  public SocialManagerMembersInjector(Provider<SocialLoginFactory> socialFactoryProvider) {
    this.socialFactoryProvider = socialFactoryProvider;
  }

  public static MembersInjector<SocialManager> create(
      Provider<SocialLoginFactory> socialFactoryProvider) {
    return new SocialManagerMembersInjector(socialFactoryProvider);
  }

  @Override
  public void injectMembers(SocialManager instance) {
    injectSocialFactory(instance, socialFactoryProvider.get());
  }

  @InjectedFieldSignature("vng.com.sdk.internal.SocialManager.social")
  public static void injectSocialFactory(SocialManager instance, SocialLoginFactory socialFactory) {
    instance.social = socialFactory;
  }
}
