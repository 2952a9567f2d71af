/*
 * Only these two states exist, with no separate finished or failed value.
 */
package vng.com.sdk.internal

/** Whether a cached use case (CachedFlowUseCase) is running its request right now. */
enum class ExecutionStatus {
    Idle,
    Executing,
}
