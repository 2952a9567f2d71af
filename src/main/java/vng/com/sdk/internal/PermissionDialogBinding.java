/*
 * Binds the permission dialog layout. inflate() inflates the layout and hands its root to bind(),
 * which looks up the three required child views by id and keeps them with the root. A missing
 * child fails the whole bind with an exception that names its id.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vng.com.sdk.R;

/** View binding of sdk_dialog_permission. */
public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleExplanationView;

  @NonNull
  public final TextView permissionContent;

  @NonNull
  public final LinearLayout lltButtons;

  private PermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleExplanationView, @NonNull TextView permissionContent, @NonNull LinearLayout lltButtons) {
    this.rootView = rootView;
    this.titleExplanationView = titleExplanationView;
    this.permissionContent = permissionContent;
    this.lltButtons = lltButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterwards, so the parent only
    // supplies layout params during inflation. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sdk_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break names the first missing view. For example, if
    // permissionContent is absent, the message names R.id.permissionContent.
    missingId: {
      id = R.id.titleExplanationView;
      TextView titleExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (titleExplanationView == null) {
        break missingId;
      }
      id = R.id.permissionContent;
      TextView permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }
      id = R.id.lltButtons;
      LinearLayout lltButtons = ViewBindings.findChildViewById(rootView, id);
      if (lltButtons == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PermissionDialogBinding((LinearLayout) rootView, titleExplanationView, permissionContent, lltButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
