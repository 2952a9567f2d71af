/*
 * Builds a graph for one social login from the SocialType and optional SocialCallback bound by its
 * builder. Each component stays tied to that single type, so another type needs a new builder.
 */
package vng.com.sdk.internal.core.di.components;

import androidx.annotation.Nullable;
import dagger.BindsInstance;
import dagger.Subcomponent;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.internal.SocialCallback;
import vng.com.sdk.internal.SocialManager;
import vng.com.sdk.internal.SocialModule;

/**
 * Builds the social login factory of one social type (and the callback that hears its result)
 * and sets it on the social manager.
 */
@Subcomponent(modules = SocialModule.class)
public interface SocialComponent {
  void inject(SocialManager socialManager);

  @Subcomponent.Builder
  interface Builder {
    @BindsInstance
    Builder socialType(SocialType socialType);

    @BindsInstance
    Builder socialCallback(@Nullable SocialCallback socialCallback);

    SocialComponent build();
  }
}
