/*
 * Supplies a UserDataSource by calling LoggingModule's provideLogger with a Context and a
 * LoginSession, both taken from their Providers on each get(). provideNonNull makes the module
 * call and throws a NullPointerException with the given message if it returns null.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidedManagerFactory implements Factory<UserDataSource> {
  private final LoggingModule moduleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LoginSession> helperProvider;

  public ProvidedManagerFactory(LoggingModule moduleProvider, Provider<Context> contextProvider,
      Provider<LoginSession> helperProvider) {
    this.moduleProvider = moduleProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public UserDataSource get() {
    // The LoginSession is resolved here, before the data source exists, so building a
    // UserDataSource always first obtains a LoginSession from its Provider.
    return provideNonNull(moduleProvider,contextProvider.get(),helperProvider.get());
  }

  public static ProvidedManagerFactory create(LoggingModule moduleProvider,
      Provider<Context> contextProvider, Provider<LoginSession> helperProvider) {
    return new ProvidedManagerFactory(moduleProvider, contextProvider, helperProvider);
  }

  public static UserDataSource provideNonNull(LoggingModule instance, Context context,
      LoginSession helper) {
    return Preconditions.checkNotNull(instance.provideLogger(context, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
