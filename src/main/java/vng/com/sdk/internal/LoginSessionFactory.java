/*
 * Supplies LoginSession by calling AnalyticsModule.provideLoginSession, which takes no inputs.
 * Every get() calls the module again. If the module returns null, the static method throws
 * NullPointerException with the fixed message.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginSessionFactory implements Factory<LoginSession> {
  private final AnalyticsModule module;

  public LoginSessionFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public LoginSession get() {
    return provideLoginSession(module);
  }

  public static LoginSessionFactory create(AnalyticsModule module) {
    return new LoginSessionFactory(module);
  }

  public static LoginSession provideLoginSession(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
