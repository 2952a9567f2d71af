/*
 * Base for use cases that own a list of request executors and tie them to an Android lifecycle.
 * Construction injects dependencies and collects the executors, and bindLifecycle registers the
 * observer. onDestroy and release forward to every executor.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.helper.PassLifecycleListener

abstract class BaseLifecycleUseCase : PassLifecycleListener(), LifecycleAware {
    private var lifecycle: Lifecycle? = null
    private val useCases = ArrayList<RequestExecutor<*, *>>()

    init {
        // inject must run before createUseCases, because subclasses build the list from fields
        // that the injection sets.
        inject(
            PassManager.sdkContext.appComponent().repositoryComponent().build()
        )
        useCases.addAll(createUseCases())
    }

    // Logs the short class name and instance with the fully qualified class name stripped
    private fun log(s: String) {
        val player =
            this::class.simpleName + "-" + this + " " + s

        // For example, a toString of "a.b.Foo@1f" logs as "Foo-@1f onDestroy".
        Logger.debug(message = player.replace(this::class.java.name, ""))
    }

    override fun bindLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(getObserver())
    }


    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
        // Removal only detaches the observer if getObserver returns the same object that
        // bindLifecycle added.
        lifecycle?.removeObserver(getObserver())
        lifecycle = null
        useCases.forEach { it.onDestroy() }
    }

    override fun release() {
        log("cancel")
        useCases.forEach { it.release() }
    }

    abstract fun inject(component: RepositoryComponent)
    abstract fun createUseCases(): ArrayList<RequestExecutor<*, *>>

}
