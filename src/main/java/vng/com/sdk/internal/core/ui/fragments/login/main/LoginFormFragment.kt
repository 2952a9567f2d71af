/*
 * Base for the login flow's form screens. A subclass names a layout; the shared binding inflates
 * it and wires the optional back button to close(). handleResults turns a flow of Result2 values
 * into the spinner, a failure message or a success callback, collecting in the base's viewScope.
 * Every failure variant funnels into onFailure, which is the single place to change error
 * handling.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * A form screen of the login flow: its layout, the back button (closes the screen, or the SDK's
 * activity when it is the first one) and the common handling of a use case's results (loading
 * spinner, the message of a failure).
 */
internal abstract class LoginFormFragment<VM : ViewModel> : BaseFragment<LoginFormBinding, VM>() {

    /**
     * Read by createBinding each time a view is created. The layout must use the sdk_form ids, or
     * the matching bindings stay null.
     */
    @get:LayoutRes
    protected abstract val layoutRes: Int

    override fun createBinding(inflater: LayoutInflater): LoginFormBinding = LoginFormBinding.inflate(inflater, layoutRes)

    override fun shouldShowToolbar(): Boolean = false

    override fun setupViews() {
        super.setupViews()
        binding.btnBack?.setOnClickListener { close() }
    }

    /** Closes this screen (the user gave up): [onClosed] runs first. */
    protected fun close() {
        onClosed()
        // A pop() result other than true, including a null controller, means there was no screen
        // below to return to, so the whole activity finishes instead.
        if (baseActivity?.fragNavController?.pop() != true) activity?.finish()
    }

    /** Called when the user closes the screen without a result. */
    protected open fun onClosed() {}

    /** Shows [result]'s loading and failure; a success goes to [onSuccess]. */
    protected fun <T> Flow<Result2<T>>.handleResults(onSuccess: (T) -> Unit) {
        // Error, ErrorClient, ErrorValidation and Cancel all go through onFailure, so an override
        // there changes the handling of every one of them; Idle only hides the spinner.
        onEach { result ->
            when (result) {
                is Result2.Loading -> showLoading(true)
                is Result2.Success -> {
                    showLoading(false)
                    // The spinner is hidden before onSuccess runs, so a success handler that
                    // navigates away leaves no spinner behind.
                    onSuccess(result.data)
                }
                is Result2.Error -> onFailure(result.message)
                is Result2.ErrorClient -> onFailure(result.message)
                is Result2.ErrorValidation -> onFailure(result.message)
                is Result2.Cancel -> onFailure(result.message)
                is Result2.Idle -> showLoading(false)
            }
        }.collectIn(viewScope)
    }

    /**
     * An override should keep hiding the spinner, or a failed request leaves it showing.
     */
    protected open fun onFailure(message: String?) {
        showLoading(false)
        showMessage(message)
    }
}
