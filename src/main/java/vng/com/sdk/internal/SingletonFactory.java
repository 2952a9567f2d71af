/*
 * One shared, stateless factory is reached through getInstance(), yet every get() builds a
 * separate DefaultScreen, so two calls return two distinct objects.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<DefaultScreen> {
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  @Override
  public DefaultScreen get() {
    return newInstance();
  }

  public static SingletonFactory getInstance() {
    return INSTANCE;
  }

  public static DefaultScreen newInstance() {
    return new DefaultScreen();
  }
}
