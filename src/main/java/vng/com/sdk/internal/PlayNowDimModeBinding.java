/*
 * View binding for the sdk_playnow_dim_mode layout, holding its LinearLayout root, an ImageView
 * and the title TextView. inflate builds the view tree, attaches it to the given container, then
 * looks up both children, and throws if either is absent.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

public final class PlayNowDimModeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView imageView;
    public final TextView titleLabel;

    public PlayNowDimModeBinding(LinearLayout rootView, ImageView imageView,
                                 TextView titleLabel) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleLabel = titleLabel;
    }

    public static PlayNowDimModeBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // Inflating with attachToRoot false and then calling addView attaches the root. Because
        // addView is called on container directly, container must be non-null.
        View root = inflater.inflate(R.layout.sdk_playnow_dim_mode, container, false);
        container.addView(root);
        // id always holds the last lookup tried, so the exception names the first view that is
        // missing. For example, if imageView is found but lblTitle is not, the message carries
        // lblTitle's resource name.
        int id;
        id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            id = R.id.lblTitle;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleLabel != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                return new PlayNowDimModeBinding((LinearLayout) root, imageView,
                        titleLabel);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }


    @Override
    public final View getRoot() {
        return rootView;
    }
}
