/*
 * Roots the dependency graph: the builder takes the Context, build assembles the thirteen modules,
 * and the component then injects PassManager and hands out builders for its child components.
 * Bindings marked @Singleton live once per AppComponent instance, so every child built from it
 * shares them, while a second AppComponent would hold a second set.
 */
package vng.com.sdk.internal.core.di.components;

import android.content.Context;
import dagger.BindsInstance;
import dagger.Component;
import javax.inject.Singleton;
import vng.com.sdk.internal.AnalyticsModule;
import vng.com.sdk.internal.ConfigModule;
import vng.com.sdk.internal.ExecutorModule;
import vng.com.sdk.internal.HandlerModule;
import vng.com.sdk.internal.IronSourceModule;
import vng.com.sdk.internal.LoggingModule;
import vng.com.sdk.internal.PaymentModule;
import vng.com.sdk.internal.PreferencesModule;
import vng.com.sdk.internal.ProviderModule;
import vng.com.sdk.internal.RepositoryModule;
import vng.com.sdk.internal.SecurityModule;
import vng.com.sdk.internal.UseCaseModule;
import vng.com.sdk.internal.core.PassManager;
import vng.com.sdk.internal.core.di.modules.GameInfoModule;

/**
 * The SDK's root object graph (built by {@code DaggerAppComponent.builder().context(ctx).build()}
 * when PASS starts). It fills PassManager's lazies and hands out the child components that inject
 * the worker, the use cases, the sockets, the screens, the social logins, Crashlytics, the stored
 * user migration and the repositories.
 */
@Singleton
@Component(
    modules = {
      PreferencesModule.class,
      GameInfoModule.class,
      PaymentModule.class,
      HandlerModule.class,
      ExecutorModule.class,
      UseCaseModule.class,
      RepositoryModule.class,
      ProviderModule.class,
      LoggingModule.class,
      IronSourceModule.class,
      AnalyticsModule.class,
      ConfigModule.class,
      SecurityModule.class
    })
public interface AppComponent {
  // Fills the @Inject members of PassManager and its supertypes, not those a subclass adds.
  void inject(PassManager passManager);

  // Each accessor returns a new builder, so every call yields a separate child component that
  // reuses this graph's singletons.
  WorkerComponent.Builder workerComponent();

  UseCaseComponent.Builder useCaseComponent();

  SocketComponent.Builder socketComponent();

  ActivityComponent.Builder activityComponent();

  SocialComponent.Builder socialComponent();

  CrashlyticsComponent.Builder crashlyticsComponent();

  MigrationComponent.Builder migrationComponent();

  RepositoryComponent.Builder repositoryComponent();

  /** The app's context is the one value the graph needs from outside. */
  @Component.Builder
  interface Builder {
    /**
     * Dagger's build throws IllegalStateException if context was never given, since this bound
     * instance is not nullable.
     */
    @BindsInstance
    Builder context(Context context);

    AppComponent build();
  }
}
