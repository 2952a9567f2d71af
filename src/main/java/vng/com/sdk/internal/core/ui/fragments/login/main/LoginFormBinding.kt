/*
 * Binds the views of any login form layout by id without requiring any of them to exist, so one
 * binding class serves layouts that hold different subsets of the form's fields. Callers inflate
 * through the companion. They wire listeners on the nullable views and read the input through the
 * three text properties.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import vng.com.sdk.R

/**
 * View binding of the SDK's form screens (email login, register, Zing ID login, guest login, the
 * forgot-password screens). Each screen has its own layout with only the views it uses; a view a
 * layout does not have is null here.
 */
class LoginFormBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each lookup runs once, at construction, against the inflated root. findViewById returns null
     * for an id the layout lacks, which is why every view here is nullable and must be reached
     * with ?.
     */
    val lblTitle: TextView? = root.findViewById(R.id.sdk_form_title)
    val lblMessage: TextView? = root.findViewById(R.id.sdk_form_message)
    val edtEmail: EditText? = root.findViewById(R.id.sdk_form_email)
    val edtPassword: EditText? = root.findViewById(R.id.sdk_form_password)
    val edtConfirmPassword: EditText? = root.findViewById(R.id.sdk_form_confirm_password)
    val btnSubmit: Button? = root.findViewById(R.id.sdk_form_submit)
    val btnFirstLink: Button? = root.findViewById(R.id.sdk_form_first_link)
    val btnSecondLink: Button? = root.findViewById(R.id.sdk_form_second_link)
    val btnBack: Button? = root.findViewById(R.id.sdk_form_back)

    override fun getRoot(): View = root

    /** The email field's text, trimmed ("" when the layout has none). */
    val email: String
        get() = edtEmail?.text?.toString()?.trim().orEmpty()

    /**
     * Unlike email, the password is not trimmed, so leading and trailing spaces stay part of it.
     * It is "" when the field is missing or empty.
     */
    val password: String
        get() = edtPassword?.text?.toString().orEmpty()

    /**
     * Read as typed, like the password. Comparing it with password is left to the caller.
     */
    val confirmPassword: String
        get() = edtConfirmPassword?.text?.toString().orEmpty()

    companion object {
        // With a null parent and attachToRoot false, the root is not attached anywhere; the
        // fragment's container attaches it later.
        fun inflate(inflater: LayoutInflater, @LayoutRes layout: Int): LoginFormBinding =
            LoginFormBinding(inflater.inflate(layout, null, false))
    }
}
