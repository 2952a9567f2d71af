package vng.com.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Work on a config store's value, handed to the store helpers of core.helper.extensions: [block]
 * (also named [task]) gets the value in [scope], [onSuccess] gets it when the work is done,
 * [onCollect] gets each new value while the store is collected, [suspendCallback] runs after the
 * work without the value.
 */
class SuspendTask<T>(
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    val block: (suspend (T) -> Any?)? = null,
    val onSuccess: ((T) -> Unit)? = null,
    val onCollect: (suspend (T) -> Unit)? = null,
    val suspendCallback: (suspend () -> Unit)? = null,
    val task: (suspend (T) -> Any?)? = null,
)
