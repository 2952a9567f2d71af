/*
 * Lets the two Crashlytics hook classes receive their @Inject members from the application graph;
 * the builder takes no values, so a built component carries only the parent's bindings.
 */
package vng.com.sdk.internal.core.di.components;

import com.google.firebase.components.PassCrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics;
import dagger.Subcomponent;

/** Injects the SDK's Crashlytics hooks (the game's id and name, the config stores). */
@Subcomponent
public interface CrashlyticsComponent {
  void inject(PassFirebaseCrashlytics passFirebaseCrashlytics);

  void inject(PassCrashlyticsRegistrar passCrashlyticsRegistrar);

  @Subcomponent.Builder
  interface Builder {
    CrashlyticsComponent build();
  }
}
