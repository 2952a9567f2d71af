/*
 * Maps each login type to the fragment that secures an account of that type, and creates that
 * fragment on demand.
 */
package vng.com.sdk.internal

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.ui.fragments.secureAccount.EmailSecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountFragment

enum class SecureAccountFragmentType(
    val loginType: LoginType,
    val fragmentClass: KClass<out Fragment>?
) {
    UNKNOWN(
        LoginType.UNKNOWN,
        null
    ),
    EMAIL_SECURE_ACCOUNT(
        LoginType.EMAIL,
        EmailSecureAccountFragment::class
    ),
    ZING_SECURE_ACCOUNT(
        LoginType.ZINGID,
        ZingSecureAccountFragment::class
    );

    companion object {
        fun createFragment(loginType: LoginType): Fragment? {
            try {
                // Matching uses loginType.value, not enum identity. A type with no entry, or
                // UNKNOWN with its null class, yields null rather than an exception.
                val fragmentType = values().firstOrNull { it.loginType.value == loginType.value }
                // newInstance needs a public no-argument constructor. If it throws, the catch
                // below wraps the error in a PassException.
                return fragmentType?.fragmentClass?.java?.newInstance()
            } catch (e: Exception) {
                throw PassException.create(ErrorCode.CREATE_SECURE_ACCOUNT_TYPE, cause = e)
            }
        }
    }
}
