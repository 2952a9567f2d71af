/*
 * Wraps a FrameLayout as a ViewBinding whose root is that same layout, so getRoot() returns
 * exactly the view passed to the constructor.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding2 implements ViewBinding {
    public final FrameLayout rootView;

    public FrameLayoutBinding2(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
