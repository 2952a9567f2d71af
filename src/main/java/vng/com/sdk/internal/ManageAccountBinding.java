/*
 * View binding for the manage-account layout. inflate() builds the view tree unattached and may
 * then add it to the parent. bind() looks up the background view and three buttons by id. If any
 * of the four ids is missing, bind() throws a NullPointerException naming that resource, so a
 * binding never holds a null view.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.views.SdkBackgroundView;

/** View binding of sdk_fragment_manage_account. */
public final class ManageAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SdkBackgroundView layout;

  @NonNull
  public final Button btnBindAccount;

  @NonNull
  public final Button btnSwitchAccount;

  @NonNull
  public final Button btnContinuePlaying;

  private ManageAccountBinding(@NonNull FrameLayout rootView, @NonNull SdkBackgroundView layout, @NonNull Button btnBindAccount, @NonNull Button btnSwitchAccount, @NonNull Button btnContinuePlaying) {
    this.rootView = rootView;
    this.layout = layout;
    this.btnBindAccount = btnBindAccount;
    this.btnSwitchAccount = btnSwitchAccount;
    this.btnContinuePlaying = btnContinuePlaying;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root itself; with true it
    // would return the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.sdk_fragment_manage_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id at the first missing view.
    // For example, a layout without btnSwitchAccount stops at the third check and reports that
    // name.
    missingId: {
      id = R.id.layout;
      SdkBackgroundView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.btnBindAccount;
      Button btnBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnBindAccount == null) {
        break missingId;
      }
      id = R.id.btnSwitchAccount;
      Button btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }
      id = R.id.btnContinuePlaying;
      Button btnContinuePlaying = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePlaying == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ManageAccountBinding((FrameLayout) rootView, layout, btnBindAccount, btnSwitchAccount, btnContinuePlaying);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
