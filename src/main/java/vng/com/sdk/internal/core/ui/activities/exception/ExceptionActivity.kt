/*
 * Shows a crash dialog built from the "CRASH_MESSAGE" intent extra. The dialog text joins
 * spannable items in order: the message itself, the PassException class name in bold black, every
 * ErrorCode name in bold red, and a bold red "[PassException]" tag. Pressing OK throws a
 * RuntimeException carrying the original message. If the extra is missing or blank, no dialog is
 * built and the activity finishes at once.
 */
package vng.com.sdk.internal.core.ui.activities.exception

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableBuilder
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableItem
import vng.com.sdk.internal.core.helper.spannableStringUtil.SpannableMessage

internal class ExceptionActivity : FragmentActivity() {

    // Rethrows the original crash message once the user confirms the dialog.
    private fun throwCrashMessage(message: String, dialog: DialogInterface, which: Int) {
        throw RuntimeException(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null unless a non-blank message arrives, and the check at the end of onCreate
        // relies on that.
        var dialog: AlertDialog? = null

        intent.getStringExtra("CRASH_MESSAGE")?.let {

            // A whitespace-only extra such as "   " is treated like a missing one and skips the
            // dialog.
            if (it.trim().isNotEmpty()) {
                val baseMessage: SpannableMessage =
                    SpannableMessage.messageFactory.create(
                        context = this,
                        item = SpannableItem(SpannableBuilder.builderFactory.create(it))
                    )

                val spannableBuilder = SpannableBuilder.builderFactory.create(PassException::class.java.name)
                    .setColor(Color.BLACK)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                val spannableItem = SpannableItem(spannableBuilder)
                val message = baseMessage.append(spannableItem)


                // Adds one red item per ErrorCode constant, in the order values() returns them.
                ErrorCode.values().forEach {
                    val _builder = SpannableBuilder.builderFactory.create(it.name)
                        .setColor(Color.RED)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                    val _item = SpannableItem(_builder)
                    message.append(_item)
                }


                val __builder = SpannableBuilder.builderFactory.create("[PassException]")
                    .setBold(true)
                    .setColor(Color.RED)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                val __item = SpannableItem(__builder)
                message.append(__item)

                dialog = AlertDialog.Builder(this)
                    .setTitle("CRASH")
                    .setMessage(message.build())
                    .setPositiveButton("OK") { alertDialog, which -> throwCrashMessage(it, alertDialog, which) }
                    .show()
            }
        }

        // Closes the activity when no dialog was shown, so it does not stay open with nothing on
        // screen.
        if (dialog == null) {
            finish()
        }
    }
}
