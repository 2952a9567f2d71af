/*
 * Holds typed references to the views of the email-linking layout: a title, three text fields
 * (account, password and repeated password) and the cancel and continue buttons. inflate builds
 * the layout and passes it to bind. bind looks up every view by id and fails at once if one is
 * absent, so a binding always has all six views.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vng.com.sdk.R;

/** View binding of sdk_fragment_email_linking. */
public final class EmailLinkingBinding implements ViewBinding {
  /**
   * The layout's root view, which must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final EditText txtAccount;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtRePassword;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  private EmailLinkingBinding(@NonNull LinearLayout rootView, @NonNull TextView lblTitle, @NonNull EditText txtAccount, @NonNull EditText txtPassword, @NonNull EditText txtRePassword, @NonNull Button btnCancel, @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.txtAccount = txtAccount;
    this.txtPassword = txtPassword;
    this.txtRePassword = txtRePassword;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params that need a parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailLinkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added afterwards, so root is the inflated view rather
    // than the parent and can be passed to bind. parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sdk_fragment_email_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailLinkingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first missing view.
    int id;
    // Each lookup breaks out of this block when its view is absent. Only when all six views are
    // found does the method return from inside the block.
    missingId: {
      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }
      id = R.id.txtAccount;
      EditText txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }
      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }
      id = R.id.txtRePassword;
      EditText txtRePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtRePassword == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new EmailLinkingBinding((LinearLayout) rootView, lblTitle, txtAccount, txtPassword, txtRePassword, btnCancel, btnContinue);
    }
    // For example, a missing btnCancel gives "Missing required view with ID: " followed by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
