/*
 * Scopes bindings to one FragmentActivity: the builder binds the activity instance, and each
 * fragmentComponent call builds a new child graph that can see it. Dagger's build throws
 * IllegalStateException when the non-nullable activity was never set.
 */
package vng.com.sdk.internal.core.di.components;

import androidx.fragment.app.FragmentActivity;
import dagger.BindsInstance;
import dagger.Subcomponent;
import vng.com.sdk.internal.ActivityModule;
import vng.com.sdk.internal.FragmentModule;

/** The graph of one SDK activity; its screens are injected by the fragment components it makes. */
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
  FragmentComponent fragmentComponent(FragmentModule fragmentModule);

  @Subcomponent.Builder
  interface Builder {
    @BindsInstance
    Builder activity(FragmentActivity activity);

    Builder activityModule(ActivityModule activityModule);

    ActivityComponent build();
  }
}
