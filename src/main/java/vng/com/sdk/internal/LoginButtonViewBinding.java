/*
 * Holds typed references to the root and three children of the sdk_login_button_view layout.
 * inflate() creates the layout, attaches it to the given parent and looks up each child by id. It
 * then either returns a filled binding or throws, naming the first id it could not find.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

public final class LoginButtonViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvName;

  public LoginButtonViewBinding(@NonNull RelativeLayout root, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout title, @NonNull TextView tvName) {
    this.root = root;
    this.imgIcon = imgIcon;
    this.title = title;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoginButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflated with attachToRoot false and then added explicitly, so parent must be non-null, and
    // it keeps the view even when a later lookup throws.
    View root = inflater.inflate(R.layout.sdk_login_button_view, parent, false);
    parent.addView(root);
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(root, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; otherwise a
      // ClassCastException is thrown here.
      return new LoginButtonViewBinding((RelativeLayout) root, imgIcon, title, tvName);
    }
    // Reached only through a break. For example, if tvName is absent, id holds R.id.tvName and its
    // resource name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
