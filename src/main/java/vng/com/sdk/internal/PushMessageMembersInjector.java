/*
 * Sets the ActivityProvider helper on a PushMessage: injectMembers fetches it from the provider
 * and passes it to the static injectHelper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.notification.push.PushMessage;

public final class PushMessageMembersInjector implements MembersInjector<PushMessage> {
  private final Provider<ActivityProvider> helperProvider;

  public PushMessageMembersInjector(Provider<ActivityProvider> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<PushMessage> create(
      Provider<ActivityProvider> helperProvider) {
    return new PushMessageMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(PushMessage instance) {
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Writes the helper field directly; it can also be used to set the field by hand.
   */
  public static void injectHelper(PushMessage instance, ActivityProvider helper) {
    instance.helper = helper;
  }
}
