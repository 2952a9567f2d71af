package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

/**
 * model bên dưới là một phần của class **`SecureAccountResponse`**
 */
data class SecureAccountDataResponse(
    @SerializedName("secureSessionID")
    var secureSessionID: String? = null
) : ModelInfoImpl()
