/*
 * Lifecycle use case whose suspending execute turns a TranslateRequest2 into a String result.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

internal abstract class TranslationExecutor : BaseLifecycleUseCase() {
    abstract suspend fun execute(request: TranslateRequest2): Result2<String>
}
