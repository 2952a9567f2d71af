/*
 * Contract a secure-account screen implements to expose its cancel button and the name of its
 * account kind.
 */
package vng.com.sdk.internal

import android.view.View

/**
 * A screen that links the current account to a user name and password of one kind (Email,
 * Zing ID): its cancel button and the name of the kind shown in its title.
 */
interface SecureAccountView {
    val cancelButton: View
    val typeName: String
}
