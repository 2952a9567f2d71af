/*
 * Inflates the SDK background layout, adds it to a parent, and exposes its thirteen named children
 * as typed final fields alongside the ConstraintLayout root. inflate looks the children up one by
 * one in a fixed order and stops at the first absent one, turning that id into a resource name for
 * the thrown exception. The binding is built only when every child is found.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

public final class SdkLayoutBackgroundBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because inflate casts the inflated root to it; getRoot returns it as
   * a plain View.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout backLoginMethod;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView btnLanguage;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView lblDes;

  @NonNull
  public final TextView lblDes2;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout otherLoginMethod;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout viewSupport;

  public SdkLayoutBackgroundBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout backLoginMethod, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnClose, @NonNull LinearLayout btnContinue, @NonNull ImageView btnHelp,
      @NonNull ImageView btnLanguage, @NonNull ImageView imgLogo, @NonNull TextView lblDes,
      @NonNull TextView lblDes2, @NonNull TextView lblTitle, @NonNull LinearLayout otherLoginMethod,
      @NonNull TextView tvVersion, @NonNull LinearLayout viewSupport) {
    this.root = root;
    this.backLoginMethod = backLoginMethod;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnHelp = btnHelp;
    this.btnLanguage = btnLanguage;
    this.imgLogo = imgLogo;
    this.lblDes = lblDes;
    this.lblDes2 = lblDes2;
    this.lblTitle = lblTitle;
    this.otherLoginMethod = otherLoginMethod;
    this.tvVersion = tvVersion;
    this.viewSupport = viewSupport;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SdkLayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With attachToRoot false, inflate returns the layout's own top view rather than parent, while
    // parent still supplies layout parameters; that view is what the lookups search and what gets
    // cast below.
    View root = inflater.inflate(R.layout.sdk_layout_background, parent, false);
    // The view is added before the lookups run, so it stays attached to parent even when a
    // required child is missing and inflate throws.
    parent.addView(root);
    int id;
    // Labelled block: any failed lookup breaks out to the shared error path below instead of each
    // check throwing on its own.
    missingId: {
      // Lookups follow field order. For example, if backLoginMethod is present but btnCancel is
      // not, id is left at R.id.btnCancel and the later views are never searched.
      id = R.id.backLoginMethod;
      LinearLayout backLoginMethod = ViewBindings.findChildViewById(root, id);
      if (backLoginMethod == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(root, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(root, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(root, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(root, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      ImageView btnLanguage = ViewBindings.findChildViewById(root, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(root, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lblDes;
      TextView lblDes = ViewBindings.findChildViewById(root, id);
      if (lblDes == null) {
        break missingId;
      }

      id = R.id.lblDes2;
      TextView lblDes2 = ViewBindings.findChildViewById(root, id);
      if (lblDes2 == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(root, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.otherLoginMethod;
      LinearLayout otherLoginMethod = ViewBindings.findChildViewById(root, id);
      if (otherLoginMethod == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(root, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.viewSupport;
      LinearLayout viewSupport = ViewBindings.findChildViewById(root, id);
      if (viewSupport == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top view is a ConstraintLayout; otherwise a
      // ClassCastException is raised here, after all the lookups have passed.
      return new SdkLayoutBackgroundBinding((ConstraintLayout) root, backLoginMethod, btnCancel,
          btnClose, btnContinue, btnHelp, btnLanguage, imgLogo, lblDes, lblDes2, lblTitle,
          otherLoginMethod, tvVersion, viewSupport);
    }
    // Converts the failing id to its resource name, so the message names the view rather than a
    // number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
