/*
 * Builds one text field per requested registration field, sends the trimmed texts to the view
 * model on continue, and reacts to the view model's result stream. setupViews fills the field
 * column from viewModel.fields and keeps each EditText under its field index; the continue button
 * turns those inputs into an index-to-text map for submit. observeResults shows a loader while a
 * request runs, navigates back with the updated user on success and shows the error text
 * otherwise.
 */
package vng.com.sdk.internal.core.ui.fragments.updateUser

import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.setOnClick
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Asks the signed-in user for the extra registration info the server wants (one field per
 * register_ext_info entry, required ones marked "*"). When the server has it, the screen hands
 * the user back to the screen that opened it ("user_info", "is_success") and closes.
 */
class UpdateUserFragment : BaseFragment<UpdateUserBinding, UpdateUserViewModel>() {

    /**
     * Insertion-ordered, so the map follows the on-screen field order; keyed by the field's index,
     * the same key the view model matches values on.
     */
    private val inputs = LinkedHashMap<Int, EditText>()

    override fun getViewModelClass(): Class<UpdateUserViewModel> = UpdateUserViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): UpdateUserBinding = UpdateUserBinding.inflate(inflater)

    override fun shouldShowToolbar(): Boolean = false

    override fun setupViews() {
        super.setupViews()
        // Clearing both the map and the column first means a rebuilt view never keeps duplicate
        // fields or stale inputs.
        inputs.clear()
        binding.lltFields.removeAllViews()
        viewModel.fields.forEach { field ->
            val input = EditText(requireContext()).apply {
                // A required field titled "Email" shows the hint "Email *".
                hint = if (field.isRequired) "${field.text} *" else field.text
                inputType = field.inputType()
                // A field that already has a value starts filled with it; a null value gives an
                // empty box.
                setText(field.value.orEmpty())
            }
            inputs[field.index] = input
            binding.lltFields.addView(
                input,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        }
        binding.btnContinue.setOnClick {
            viewModel.submit(inputs.mapValues { it.value.text.toString().trim() })
        }
    }

    override fun observeResults() {
        super.observeResults()
        viewModel.results.onEach {
            // The loader is on only for Loading; the state flow's first value, Idle, and every
            // other result turn it off.
            showLoading(it is Result2.Loading)
            when (it) {
                is Result2.Success -> navigate(
                    bundleOf(
                        UpdateUserViewModel.USER_INFO to viewModel.userInfo,
                        "is_success" to true,
                        SdkKeys.IS_BACK to false
                    ),
                    isBack = true
                )
                is Result2.ErrorValidation -> showMessage(it.error)
                is Result2.Error -> showMessage(it.error)
                is Result2.ErrorClient -> showMessage(it.error)
                else -> {}
            }
        }.collectFlow(lifecycleOwner)
    }

    /**
     * Unknown types fall back to plain text: "dob" gets a date keyboard, while a type such as
     * "gender" gets ordinary text.
     */
    private fun RegisterExtInfo.inputType(): Int = when (type) {
        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        "phone" -> InputType.TYPE_CLASS_PHONE
        "dob", "doi" -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        "name" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        "address", "poi" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        else -> InputType.TYPE_CLASS_TEXT
    }
}
