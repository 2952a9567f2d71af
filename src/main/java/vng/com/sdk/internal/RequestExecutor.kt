/*
 * Base for request executors: subclasses implement execute, while the shared cancelled flag and
 * one lifecycle observer let a bound lifecycle stop and detach the executor; bindLifecycle may be
 * called again to move it to another lifecycle.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Runs one kind of request (I) and gives its result (O): over the network
 * (RemoteRequestExecutor) or from what the SDK keeps (LocalRequestExecutor). Bound to a
 * lifecycle, it is cancelled and released when that lifecycle is destroyed.
 */
abstract class RequestExecutor<O, I> : LifecycleAware {

    /** Set by [cancel]; a run that ends while it is set gives Result2.Cancel. */
    @Volatile
    var cancelled: Boolean = false

    /**
     * The one lifecycle currently observed; null before binding and after release.
     */
    private var lifecycle: Lifecycle? = null
    /**
     * A single observer instance, so removeObserver matches exactly what addObserver added.
     */
    private val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy()
        }
    }

    open fun getRequestName(): String = javaClass.simpleName

    abstract suspend fun execute(request: I): Result2<O>

    open fun cancel() {
        // Nothing here resets it, so a cancelled executor stays cancelled.
        cancelled = true
    }

    override fun bindLifecycle(lifecycle: Lifecycle) {
        // Detaches from the previous lifecycle first, so rebinding never leaves the executor
        // observed twice.
        this.lifecycle?.removeObserver(observer)
        this.lifecycle = lifecycle
        lifecycle.addObserver(observer)
    }

    /** The bound lifecycle ended: a running request is cancelled and the executor released. */
    open fun onDestroy() {
        // Cancel runs first, so an overriding cancel still sees the lifecycle bound before release
        // clears it.
        cancel()
        release()
    }

    override fun release() {
        // Runs inside the observer's own callback on destroy; a second release finds lifecycle
        // null and does nothing.
        lifecycle?.removeObserver(observer)
        lifecycle = null
    }
}
