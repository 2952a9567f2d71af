/*
 * Adapts a GoogleSignInAccount to AccountInfo, turning each nullable account field into an empty
 * string so callers get non-null values; the placeholder is always empty, and getAccount returns
 * the wrapped account itself.
 */
package vng.com.sdk.internal

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class GoogleAccountInfo(private val signInAccount: GoogleSignInAccount) : AccountInfo {
    override fun getDisplayName(): String {
        return signInAccount.displayName ?: ""
    }

    override fun getPlaceholder(): String {
        return ""
    }

    override fun getPhotoUrl(): String {
        // The photo Uri is given in its string form, or as an empty string when the account has
        // none.
        return signInAccount.photoUrl?.toString() ?: ""
    }

    fun getAccount(): GoogleSignInAccount {
        return signInAccount
    }

    override fun isExpired(): Boolean {
        return signInAccount.isExpired
    }

    override fun getId(): String {
        return signInAccount.id ?: ""
    }

    override fun getIdToken(): String {
        return signInAccount.idToken ?: ""
    }

    override fun getEmail(): String {
        return signInAccount.email ?: ""
    }
}
