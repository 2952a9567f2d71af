/*
 * Dagger factory with no dependencies that returns a new DefaultAi on every get, while the factory
 * itself is one shared instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class DefaultAiFactory implements Factory<DefaultAi> {
  private static final DefaultAiFactory INSTANCE = new DefaultAiFactory();

  @Override
  public DefaultAi get() {
    return new DefaultAi();
  }

  public static DefaultAiFactory create() {
    return INSTANCE;
  }

  public static DefaultAi newDefaultAi() {
    return new DefaultAi();
  }
}
