/*
 * Declares a lifecycle-aware use case whose implementations suspend to fetch SecureInfo for given
 * SecureInfoParams, returned as Result2.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.resources.Result2

internal abstract class SecureInfoSource : BaseLifecycleUseCase() {
    abstract suspend fun fetchSecureInfo(request : SecureInfoParams) : Result2<SecureInfo>
}
