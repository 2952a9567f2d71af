/*
 * A contract for objects that bind to an Android Lifecycle and are later released.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle

interface LifecycleAware {

    fun bindLifecycle(lifecycle: Lifecycle)

    fun release()
}
