/*
 * Binds the sdk_dialog layout: inflate builds it and bind looks up the three required children,
 * wrapping them with the root so callers reach views through fields instead of lookups.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.views.SdkBackgroundView;

/** View binding of sdk_dialog. */
public final class SdkDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to FrameLayout, so a layout with another root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SdkBackgroundView sdkLayoutBackground;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout lltButtons;

  private SdkDialogBinding(@NonNull FrameLayout rootView, @NonNull SdkBackgroundView sdkLayoutBackground, @NonNull TextView contentView, @NonNull LinearLayout lltButtons) {
    this.rootView = rootView;
    this.sdkLayoutBackground = sdkLayoutBackground;
    this.contentView = contentView;
    this.lltButtons = lltButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because with attach true the inflater returns the parent instead
    // of the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.sdk_dialog, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkDialogBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup that finds nothing breaks out to the error below; the block returns only when
    // all three views are found.
    missingId: {
      id = R.id.sdkLayoutBackground;
      SdkBackgroundView sdkLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdkLayoutBackground == null) {
        break missingId;
      }
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.lltButtons;
      LinearLayout lltButtons = ViewBindings.findChildViewById(rootView, id);
      if (lltButtons == null) {
        break missingId;
      }
      return new SdkDialogBinding((FrameLayout) rootView, sdkLayoutBackground, contentView, lltButtons);
    }
    // getResourceName gives the full name, such as package:id/contentView when contentView was the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
