package vng.com.gtsdk.core;

import android.view.View;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.Utils;

/**
 * An in-SDK screen of the old kit: its layout is inflated at construction, its texts are set by
 * {@link #setupLocalizable()} when GTSDK presents it, and the back key closes it when
 * {@link #allowBackButton} is set.
 */
public abstract class ViewController {
    protected View view;
    protected boolean allowBackButton = false;

    public ViewController(int layoutRes) {
        view = Utils.createView(layoutRes);
    }

    protected abstract void setupLocalizable();

    /** Sets the texts before the screen is shown (GTSDK.presentController calls it). */
    public final void prepare() {
        setupLocalizable();
    }

    public View getView() {
        return view;
    }

    /** Back key: closes this screen when allowed; returns true when the key was used. */
    public boolean handleBackPressed() {
        if (allowBackButton) {
            GTSDK.shared.dismissController();
            return true;
        }
        return false;
    }
}
