/*
 * View binding that wraps a single ConstraintLayout as its root and returns it from getRoot; it
 * keeps no references to child views.
 */
package vng.com.sdk.internal;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ConstraintLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
