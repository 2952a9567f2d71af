/*
 * A loading dialog fragment whose view is built in code rather than from a layout. Binding.inflate
 * creates a FrameLayout holding an indeterminate ProgressBar. The base dialog class gets that view
 * through createBinding and uses LoadingDialogViewModel as its view model.
 */
package vng.com.sdk.internal

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

/**
 * A spinner in a dialog that blocks the screen while a job runs: back and a tap outside don't
 * close it; the one who showed it dismisses it.
 */
internal class LoadingDialog : BaseDialogFragment<LoadingDialog.Binding, LoadingDialogViewModel>() {

    override fun createBinding(inflater: LayoutInflater): Binding = Binding.inflate(inflater)

    override fun getViewModelClass(): Class<LoadingDialogViewModel> = LoadingDialogViewModel::class.java

    override fun isCloseable(): Boolean = false

    /** The dialog's content: a progress spinner centred in a frame. */
    class Binding(private val root: FrameLayout, val progress: ProgressBar) : ViewBinding {
        override fun getRoot(): View = root

        companion object {
            fun inflate(inflater: LayoutInflater): Binding {
                val context = inflater.context
                // The spinner is indeterminate because the dialog never knows how far the job has
                // got; it only spins.
                val progress = ProgressBar(context).apply { isIndeterminate = true }
                val root = FrameLayout(context)
                // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its natural size in the
                // middle of the frame, whatever size the dialog gives the root.
                root.addView(
                    progress,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                )
                return Binding(root, progress)
            }
        }
    }

    companion object {
        const val TAG = "LoadingDialog"
    }
}
