/*
 * Gathers a fixed number of Play Services tasks, either created here from a TaskCompletionSource
 * or added from outside, then attaches listeners to all of them. Tasks must be registered until
 * the count reaches numTasks. Only then may listeners be added, and no further tasks are accepted.
 * The complete listener reports once, after every task has finished, with a combined success flag
 * and the joined error messages.
 */
package vng.com.sdk.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class TaskCombiner(private val numTasks: Int) {
    private val tasks: MutableList<Task<*>> = mutableListOf()
    /**
     * Locked means the list has reached numTasks; with numTasks of 2, a third create or add call
     * throws.
     */
    private fun isLocked() = tasks.size == numTasks

    @Synchronized
    fun createTaskCompletionSource(): TaskCompletionSource<*> {
        if (isLocked()) {
            throw IllegalStateException("MultipleTaskCompletionSource has been locked. You have created enough tasks.")
        }

        if (tasks.size == numTasks) {
            throw IllegalStateException("All tasks have been created")
        }

        val taskCompactSource = TaskCompletionSource<Any>();
        tasks.add(taskCompactSource.task);
        return taskCompactSource
    }

    @Synchronized
    fun addTask(task: Task<*>) {
        if (isLocked()) {
            throw IllegalStateException("MultipleTaskCompletionSource has been locked. You have created enough tasks.")
        }

        if (tasks.size == numTasks) {
            throw IllegalStateException("All tasks have been created")
        }

        tasks.add(task);

    }

    @Synchronized
    fun addCompleteListener(completeListener: (Boolean, String) -> Unit): TaskCombiner {
        if(!isLocked()) {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a complete listener.")
        }


        // The counter, flag and message are shared by every task callback of this call, so the
        // final report covers all tasks.
        val countCompleteTask = AtomicInteger(0)

        var isSuccess = AtomicBoolean(true)
        var message = ""

        tasks.forEach { task ->
            task.addOnCompleteListener{
                task ->
                isSuccess.set(isSuccess.get() && task.isSuccessful)
                // Blank messages are skipped, and the rest are joined with commas; failures "a"
                // and "b" give "a, b".
                task.exception?.message?.let {
                    if (it.trim().isNotEmpty()) {
                        message += if (message.trim().isNotEmpty()) ", $it" else it
                    }
                }
                // This fires only when the count equals the task count, so the listener runs once,
                // after the last task finishes.
                if (countCompleteTask.incrementAndGet() == tasks.size) {
                    completeListener(isSuccess.get(), message)
                }
            }
        }

        return this
    }

    @Synchronized
    fun addFailureListener(failureListener: (Task<*>, Exception) -> Unit): TaskCombiner {
        if(!isLocked()) {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a failure listener.")
        }

        // The failure listener is called once per failed task, with that task and its exception,
        // not once for the group.
        tasks.forEach { task ->
            task.addOnFailureListener{ exception -> failureListener(task, exception) }
        }

        return this
    }

    @Synchronized
    fun addSuccessListener(successListener: (Any) -> Unit): TaskCombiner {
        if(!isLocked()) {
            throw IllegalStateException("MultipleTaskCompletionSource has not been locked, please make sure to call createTask to create enough tasks before adding a cancel listener.")
        }

        tasks.forEach { task ->
            task.addOnSuccessListener{ result -> successListener(result) }
        }

        return this
    }

}
