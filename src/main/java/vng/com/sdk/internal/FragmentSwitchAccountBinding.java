/*
 * Inflates sdk_fragment_switch_account and keeps typed references to its root FrameLayout and four
 * child views. Both inflate overloads inflate without attaching, attach the root themselves when
 * asked, and pass it to bind. bind looks up each required id in turn and fails at the first one
 * that is missing.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.views.SdkBackgroundView;

/** View binding of sdk_fragment_switch_account. */
public final class FragmentSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SdkBackgroundView sdkLayoutBackground;

  @NonNull
  public final CheckBox rbUnderstand;

  @NonNull
  public final Button btnSwitchAccountPrimary;

  @NonNull
  public final Button btnSwitchAccountSecondary;

  private FragmentSwitchAccountBinding(@NonNull FrameLayout rootView, @NonNull SdkBackgroundView sdkLayoutBackground, @NonNull CheckBox rbUnderstand, @NonNull Button btnSwitchAccountPrimary, @NonNull Button btnSwitchAccountSecondary) {
    this.rootView = rootView;
    this.sdkLayoutBackground = sdkLayoutBackground;
    this.rbUnderstand = rbUnderstand;
    this.btnSwitchAccountPrimary = btnSwitchAccountPrimary;
    this.btnSwitchAccountSecondary = btnSwitchAccountSecondary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so bind receives the inflated root itself; inflating
    // with true would return the parent instead.
    View root = inflater.inflate(R.layout.sdk_fragment_switch_account, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchAccountBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: any missing view breaks out to the error path below, and reaching the return
    // means all four views were found.
    missingId: {
      id = R.id.sdkLayoutBackground;
      SdkBackgroundView sdkLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdkLayoutBackground == null) {
        break missingId;
      }
      id = R.id.rbUnderstand;
      CheckBox rbUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (rbUnderstand == null) {
        break missingId;
      }
      id = R.id.btnSwitchAccountPrimary;
      Button btnSwitchAccountPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccountPrimary == null) {
        break missingId;
      }
      id = R.id.btnSwitchAccountSecondary;
      Button btnSwitchAccountSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccountSecondary == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentSwitchAccountBinding((FrameLayout) rootView, sdkLayoutBackground, rbUnderstand, btnSwitchAccountPrimary, btnSwitchAccountSecondary);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view, for example its rbUnderstand entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
