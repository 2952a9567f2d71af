/*
 * Dagger factory for SocialFactory2. Each get() reads a map from SocialHandler classes to their
 * providers, a SocialType and a SocialCallback, and passes all three to newInstance, which runs
 * the SocialFactory2 constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import vng.com.sdk.core.enums.SocialType;

public final class SocialFactory3 implements Factory<SocialFactory2> {
  /**
   * Map values are providers, not handlers, so resolving the map does not create any handler
   * instance.
   */
  private final Provider<Map<Class<? extends SocialHandler>, Provider<SocialHandler>>> mapProvider;
  private final Provider<SocialType> socialTypeProvider;
  private final Provider<SocialCallback> callbackProvider;

  public SocialFactory3(Provider<Map<Class<? extends SocialHandler>, Provider<SocialHandler>>> mapProvider,
                        Provider<SocialType> socialTypeProvider,
                        Provider<SocialCallback> callbackProvider) {
    this.mapProvider = mapProvider;
    this.socialTypeProvider = socialTypeProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public SocialFactory2 get() {
    return newInstance(mapProvider.get(), socialTypeProvider.get(), callbackProvider.get());
  }

  public static SocialFactory3 create(Provider<Map<Class<? extends SocialHandler>, Provider<SocialHandler>>> mapProvider,
      Provider<SocialType> socialTypeProvider,
      Provider<SocialCallback> callbackProvider) {
    return new SocialFactory3(mapProvider, socialTypeProvider, callbackProvider);
  }

  /**
   * The callback is passed on as socialListener; argument order matches the constructor.
   */
  public static SocialFactory2 newInstance(Map<Class<? extends SocialHandler>, Provider<SocialHandler>> map, SocialType type, SocialCallback socialListener) {
    return new SocialFactory2(map, type, socialListener);
  }
}
