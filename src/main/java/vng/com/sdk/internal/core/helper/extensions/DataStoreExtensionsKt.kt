/*
 * Routes every read through readData and every write through updateData. readData returns a JSON
 * round-trip copy of the DataStore's current value, and updateData copies before it transforms.
 * The blocking names wrap readData in runBlocking, and the many other names only delegate. The
 * launched forms all end in launchWork, which gets a value in the task's scope and feeds it to the
 * task's callbacks; runTask can then make its caller wait through waitForWork. A SuspendTask's
 * scope must still be active, since a cancelled scope never runs the launched work.
 */
package vng.com.sdk.internal.core.helper.extensions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer

// The helpers over the SDK's encrypted config stores (SecureDataStoreSerializer: the game config,
// the user config, the tracking and Zalo configs). They all read and write through the store's
// one DataStore (getDataStore()), so every caller sees the same file.
//
// - reads: suspend (readData and its other names) or blocking (readBlocking and its other names,
//   for the few callers outside a coroutine: tracking params, getters of models);
// - writes: suspend (updateData, updateValue, updateDataStore) or launched (updateConfig,
//   updateUserConfig, runSuspend/runSuspendWith with a transform), each transform getting the
//   stored value both as receiver and as argument, so `{ it.setX() }` and `{ setX() }` both work;
// - tasks: a SuspendTask run on the current value in the task's scope: its block (or task) gets
//   the value there, onSuccess gets it on the main thread, suspendCallback runs last; onCollect
//   gets every value the store holds from then on. A failure of the work is logged, not thrown.

// ---- reads ----

/**
 * The value the store holds now (its default when nothing was saved or the file is unreadable), as
 * a copy: a caller that changes what it read and writes it back (LoginUseCase2) leaves the value
 * the DataStore holds untouched, which DataStore requires of its values.
 */
suspend fun <T> SecureDataStoreSerializer<T>.readData(): T = copyOf(getDataStore().data.first())

/**
 * The copy is GsonHelper's JSON text of the value read back as getValueClass(), so it keeps only
 * what survives that round trip. A null value, or a null read back, returns the original value.
 */
private fun <T> SecureDataStoreSerializer<T>.copyOf(value: T): T =
    value?.let { GsonHelper.fromJson(GsonHelper.toJson(it), getValueClass()) } ?: value

/** The same as [readData]. */
suspend fun <T> SecureDataStoreSerializer<T>.awaitValue(): T = readData()

/** The same as [readData], for the user config. */
suspend fun <T> SecureDataStoreSerializer<T>.readUserConfig(): T = readData()

/** The same as [readData]. */
suspend fun <T> SecureDataStoreSerializer<T>.readValue(): T = readData()

/** The same as [readData], with the store as argument. */
@JvmName("readValueOf")
suspend fun <T> readValue(store: SecureDataStoreSerializer<T>): T = store.readData()

/**
 * The stored value, read on the calling thread (it waits for the read). For callers outside a
 * coroutine only; inside one use [readData].
 */
fun <T> SecureDataStoreSerializer<T>.readBlocking(): T = runBlocking { readData() }

/** The same as [readBlocking]. */
fun <T> SecureDataStoreSerializer<T>.readDataBlocking(): T = readBlocking()

/** The same as [readBlocking]. */
fun <T> SecureDataStoreSerializer<T>.blockingValue(): T = readBlocking()

/** The same as [readBlocking]. */
fun <T> SecureDataStoreSerializer<T>.extractValue(): T = readBlocking()

/** The same as [readBlocking]. */
fun <T> SecureDataStoreSerializer<T>.getData(): T = readBlocking()

/** The same as [readBlocking]. */
fun <T> SecureDataStoreSerializer<T>.getValue(): T = readBlocking()

/** The stored game config, read on the calling thread (as [readBlocking]). */
fun SecureDataStoreSerializer<GameConfig>.readGameConfig(): GameConfig = readBlocking()

/** The same as [readGameConfig]. */
fun SecureDataStoreSerializer<GameConfig>.toGameConfig(): GameConfig = readBlocking()

// ---- writes ----

/**
 * Replaces the stored value by what [transform] makes of it (the value is both its receiver and
 * its argument) and returns the value written. Writes are serialized by the DataStore, so two
 * updates never lose each other's change.
 */
suspend fun <T> SecureDataStoreSerializer<T>.updateData(transform: suspend T.(T) -> T): T =
    getDataStore().updateData { current ->
        // The transform gets a copy: DataStore writes only a value that differs from the one it
        // holds, so a transform changing the held value in place would never reach the file.
        val copy = copyOf(current)
        // A throw from the transform aborts the update: nothing is written, and the exception
        // leaves updateData. Launched callers see it only in the log.
        copy.transform(copy)
    }

/** The same as [updateData]. */
suspend fun <T> SecureDataStoreSerializer<T>.updateValue(transform: suspend T.(T) -> T): T =
    updateData(transform)

/** The same as [updateData]. */
suspend fun <T> SecureDataStoreSerializer<T>.updateDataStore(transform: suspend T.(T) -> T): T =
    updateData(transform)

/**
 * Launches an update with [transform] in the scope of [task] (a fresh IO scope when there is no
 * task); once written, the new value goes to the task as in [runSuspendTask].
 */
fun <T> SecureDataStoreSerializer<T>.updateConfig(
    transform: suspend T.(T) -> T,
    task: SuspendTask<T>? = null
): Job = launchWork(task ?: SuspendTask()) { updateData(transform) }

/** The same as [updateConfig]. */
fun <T> SecureDataStoreSerializer<T>.updateUserConfig(
    transform: suspend T.(T) -> T,
    task: SuspendTask<T>? = null
): Job = updateConfig(transform, task)

/** The same as [updateConfig]. */
fun <T> SecureDataStoreSerializer<T>.runSuspend(
    transform: suspend T.(T) -> T,
    task: SuspendTask<T>? = null
): Job = updateConfig(transform, task)

/** The same as [updateConfig]. */
fun <T> SecureDataStoreSerializer<T>.runSuspendWith(
    transform: suspend T.(T) -> T,
    task: SuspendTask<T>? = null
): Job = updateConfig(transform, task)

// ---- tasks on the current value ----

/**
 * Reads the stored value in the scope of [task] and hands it to the task (see the top of this
 * file). Returns the launched job.
 */
fun <T> SecureDataStoreSerializer<T>.runSuspendTask(task: SuspendTask<T>): Job =
    launchWork(task) { readData() }

/** The same as [runSuspendTask]. */
fun <T> SecureDataStoreSerializer<T>.runSuspend(task: SuspendTask<T>): Job = runSuspendTask(task)

/** The same as [runSuspendTask]. */
fun <T> SecureDataStoreSerializer<T>.runConfigTask(task: SuspendTask<T>): Job = runSuspendTask(task)

/** The same as [runSuspendTask]. */
fun <T> SecureDataStoreSerializer<T>.runInScope(task: SuspendTask<T>): Job = runSuspendTask(task)

/** The same as [runSuspendTask]. */
fun <T> SecureDataStoreSerializer<T>.runWithConfig(task: SuspendTask<T>): Job = runSuspendTask(task)

/** The same as [runSuspendTask]. */
fun <T> SecureDataStoreSerializer<T>.executeInDataStore(task: SuspendTask<T>): Job = runSuspendTask(task)

/** The same as [runSuspendTask]. */
fun <T> SecureDataStoreSerializer<T>.executeSuspendTask(task: SuspendTask<T>): Job = runSuspendTask(task)

/** The same as [runSuspendTask]. */
fun <T> SecureDataStoreSerializer<T>.launchTask(task: SuspendTask<T>): Job = runSuspendTask(task)

/** The same as [runSuspendTask]. */
fun <T> SecureDataStoreSerializer<T>.runOnConfig(task: SuspendTask<T>): Job = runSuspendTask(task)

/**
 * Runs [task] on the stored value as [runSuspendTask]; with [blocking] the calling thread waits
 * until the task has run (its onCollect excepted, which goes on in the task's scope).
 */
fun <T> SecureDataStoreSerializer<T>.runTask(task: SuspendTask<T>, blocking: Boolean = false): Job {
    // runSuspendTask only launches the work; it goes on in the task's scope after this call
    // returns.
    val job = runSuspendTask(task)
    if (blocking) waitForWork(job, task)
    return job
}

/** The same as [runTask], with the store as argument. */
@JvmName("runTaskOn")
fun <T> runTask(store: SecureDataStoreSerializer<T>, task: SuspendTask<T>, blocking: Boolean = false): Job =
    store.runTask(task, blocking)

/** The same as [runTask]. */
fun <T> SecureDataStoreSerializer<T>.launchSuspendTask(task: SuspendTask<T>, blocking: Boolean = false): Job =
    runTask(task, blocking)

// ---- two stores ----

/**
 * Reads the user config and the game config (off the main thread) and hands both to [block] on
 * the main thread. A failed read is logged and [block] is not called.
 */
fun <U, G> withUserAndGameConfig(
    userConfig: SecureDataStoreSerializer<U>,
    gameConfig: SecureDataStoreSerializer<G>,
    block: (U, G) -> Unit
): Job = CoroutineScope(Dispatchers.IO).launch {
    // The scope is new and tied to nothing, so the returned Job is the only way to cancel these
    // reads.
    try {
        // The reads run one after the other, so a failed user read skips the game read.
        val user = userConfig.readData()
        val game = gameConfig.readData()
        // From this IO thread the block is always posted, so a throw inside it happens on the main
        // thread and is not caught below.
        runOnMain { block(user, game) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.logThrowable()
    }
}

/** The same as [withUserAndGameConfig]. */
fun <U, G> observeConfigs(
    userConfig: SecureDataStoreSerializer<U>,
    gameConfig: SecureDataStoreSerializer<G>,
    block: (U, G) -> Unit
): Job = withUserAndGameConfig(userConfig, gameConfig, block)

// ---- the task runner ----

private fun <T> SecureDataStoreSerializer<T>.launchWork(task: SuspendTask<T>, value: suspend () -> T): Job =
    task.scope.launch {
        try {
            // The value read or the value written, depending on the caller. For an update it is
            // the result of the transform.
            val current = value()
            task.block?.invoke(current)
            task.task?.invoke(current)
            // onSuccess is posted, not awaited, so suspendCallback may run before it, and a throw
            // inside onSuccess is not caught here.
            task.onSuccess?.let { onSuccess -> runOnMain { onSuccess(current) } }
            task.suspendCallback?.invoke()
            // Collecting never ends by itself. A task with onCollect keeps this job running until
            // the job or its scope is cancelled.
            task.onCollect?.let { onCollect ->
                // Every value from now on, the current one first.
                getDataStore().data.collect { onCollect(it) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any failure stops the later steps. For example, a throw in block skips task,
            // onSuccess, suspendCallback and onCollect.
            e.logThrowable()
        }
    }

private fun <T> waitForWork(job: Job, task: SuspendTask<T>) {
    // A task that collects never ends: wait only for the single-value work then.
    if (task.onCollect != null) return
    // The calling thread is blocked until the job ends, so the task's scope must not need this
    // thread to make progress. onSuccess is only posted to the main thread, so when runTask is
    // called on the main thread, onSuccess runs after runTask has returned.
    runBlocking(Dispatchers.IO) { job.join() }
}
