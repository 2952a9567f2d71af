/*
 * Holds a view binding whose root is a LinearLayout. Of the nine views passed to the constructor,
 * only the root layout and the submit button are kept as fields, and getRoot returns the root
 * layout.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button submitButton;

  public ViewBindingHolder(@NonNull LinearLayout rootLayout,
      @NonNull AutoCompleteTextView countrySpinner, @NonNull Button submitButton,
      @NonNull EditText phoneEditText, @NonNull RelativeLayout blockCodeLayout,
      @NonNull RelativeLayout blockPhoneLayout, @NonNull RelativeLayout infoLayout,
      @NonNull TextView textReferralCode, @NonNull TextView textReferralNumber) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout object the constructor received. It is annotated non-null, but
    // the constructor performs no runtime null check.
    return rootLayout;
  }
}
