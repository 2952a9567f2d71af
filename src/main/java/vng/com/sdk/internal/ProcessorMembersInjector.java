/*
 * Gives a SocialManager its SocialLoginFactory. injectMembers takes one from the provider, and
 * injectSocialComponent writes it into the socialComponent field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessorMembersInjector implements MembersInjector<SocialManager> {
  private final Provider<SocialLoginFactory> socialLoginFactoryProvider;

  public ProcessorMembersInjector(Provider<SocialLoginFactory> socialLoginFactoryProvider) {
    this.socialLoginFactoryProvider = socialLoginFactoryProvider;
  }

  public static MembersInjector<SocialManager> create(
      Provider<SocialLoginFactory> socialLoginFactoryProvider) {
    return new ProcessorMembersInjector(socialLoginFactoryProvider);
  }

  @Override
  public void injectMembers(SocialManager instance) {
    injectSocialComponent(instance, socialLoginFactoryProvider.get());
  }

  public static void injectSocialComponent(SocialManager instance, SocialLoginFactory socialLoginFactory) {
    // The field socialComponent receives the SocialLoginFactory itself, replacing any existing
    // value.
    instance.socialComponent = socialLoginFactory;
  }
}
