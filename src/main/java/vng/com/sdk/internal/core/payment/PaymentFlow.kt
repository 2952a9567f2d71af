/*
 * Wraps one task in a TaskCombiner and forwards success, failure and completion listeners to it.
 * Each method returns this flow, so the calls chain the way PaymentManager.pay uses them.
 */
package vng.com.sdk.internal.core.payment

import com.google.android.gms.tasks.Task
import vng.com.sdk.internal.TaskCombiner

/**
 * One running purchase as PaymentManager.startPaymentFlow returns it: its result (a String is a
 * progress text of a flow still running; the verified store Purchase when done), its failure and
 * its end, over the task of the flow.
 */
internal class PaymentFlow(task: Task<Any>) {
    private val combiner = TaskCombiner(1).apply { addTask(task) }

    fun onSuccess(listener: (Any) -> Unit): PaymentFlow = apply { combiner.addSuccessListener(listener) }

    fun onFailure(listener: (Task<*>, Exception) -> Unit): PaymentFlow = apply { combiner.addFailureListener(listener) }

    fun onComplete(listener: (Boolean, String) -> Unit): PaymentFlow = apply { combiner.addCompleteListener(listener) }
}
