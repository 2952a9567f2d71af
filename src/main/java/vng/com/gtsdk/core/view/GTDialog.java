/*
 * Wraps an AlertDialog.Builder behind chainable setters, so a caller can set the title, message
 * and buttons in one expression and end with show. Each button gets a listener that closes the
 * dialog before running its action, and a null action just closes it.
 */
package vng.com.gtsdk.core.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The old kit's alert: a title, a message and one or two buttons, each with an optional action.
 * It is not cancelable, so the user has to choose a button.
 */
public class GTDialog {

    /** What a button does. */
    public interface GTDialogAction {
        void handle();
    }

    private final AlertDialog.Builder builder;

    public GTDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity).setCancelable(false);
    }

    public GTDialog setTitle(String title) {
        // A null or empty title leaves the dialog with no title rather than a blank one.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        return this;
    }

    public GTDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public GTDialog setPositiveButton(String text, final GTDialogAction action) {
        builder.setPositiveButton(text, listener(action));
        return this;
    }

    public GTDialog setNegativeButton(String text, final GTDialogAction action) {
        builder.setNegativeButton(text, listener(action));
        return this;
    }

    private static DialogInterface.OnClickListener listener(final GTDialogAction action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (action != null) {
                    action.handle();
                }
            }
        };
    }

    public AlertDialog show() {
        // Each call builds and shows a new dialog from the same settings.
        return builder.show();
    }
}
