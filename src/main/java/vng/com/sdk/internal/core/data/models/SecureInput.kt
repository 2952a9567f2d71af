package vng.com.sdk.internal.core.data.models

import vng.com.sdk.internal.SecureAccountFragmentType

/**
 * Holds username, password and confirmation for a secure account flow, all empty until set.
 */
class SecureInput(
    var secureSessionID: String = "",
    var userName: String = "",
    var password: String = "",
    var type: SecureAccountFragmentType = SecureAccountFragmentType.UNKNOWN,
    var confirmPassword: String= ""
) : ModelInfoImpl() {
    /** The secure session id, under the name the secure-login request reads it by. */
    val secureSessionId: String
        get() = secureSessionID
}
