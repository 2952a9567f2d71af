/*
 * Gives PassWorker its injected members from the application graph; the builder needs no values
 * before build.
 */
package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.sdk.internal.core.helper.PassWorker;

/** Injects the SDK's background worker (the game config store it reads). */
@Subcomponent
public interface WorkerComponent {
  void inject(PassWorker passWorker);

  @Subcomponent.Builder
  interface Builder {
    WorkerComponent build();
  }
}
