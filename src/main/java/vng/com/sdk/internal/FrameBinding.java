/*
 * View binding that wraps a single FrameLayout and reports it as the root view.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  public final FrameLayout frameLayout;
  public FrameBinding(FrameLayout frameLayout) {
    this.frameLayout = frameLayout;
  }

  @Override
  public final View getRoot()  {
    return frameLayout;
  }
}
