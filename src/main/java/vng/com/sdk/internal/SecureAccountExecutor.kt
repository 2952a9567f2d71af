/*
 * Lifecycle use case whose suspending execute turns SecureAccountParams into a String result.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

abstract class SecureAccountExecutor : BaseLifecycleUseCase() {
    abstract suspend fun execute(request: SecureAccountParams): Result2<String>
}
