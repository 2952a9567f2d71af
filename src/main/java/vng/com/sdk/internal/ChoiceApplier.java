/*
 * Applies a text color and an all-caps flag to a dialog button's text config in one call.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.ui.base.BaseDialogFragment;

public final class ChoiceApplier {
    public static BaseDialogFragment.DialogButton applyChoice(BaseDialogFragment.TextConfig textConfig, int textColor, boolean allCaps, BaseDialogFragment.DialogButton dialogButton) {
        // Color is set before all-caps, and the config carrying both is handed to withTextConfig,
        // whose result is returned.
        return dialogButton
                .withTextConfig(textConfig
                        .withTextColor(textColor)
                        .withAllCaps(allCaps)
                );
    }
}
