/*
 * View binding holding two LinearLayouts, the first of which is returned as the root view.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoLayoutBinding implements ViewBinding {
  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public TwoLayoutBinding(LinearLayout firstLayout, LinearLayout secondLayout) {
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @Override
  public final View getRoot()  {
    // secondLayout is not the root; it is reachable only through its field.
    return firstLayout;
  }
}
