/*
 * Inflates the event-button layout straight into a caller-supplied parent and binds its two
 * children, a movable floating button and a child linear layout. The parent itself becomes the
 * binding's root, and inflate throws if either child id is absent.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.MovableFloatingActionButton;

public final class EventButtonBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final MovableFloatingActionButton fab;

  @NonNull
  public final LinearLayout lltChild;

  public EventButtonBinding(@NonNull View root, @NonNull MovableFloatingActionButton fab,
      @NonNull LinearLayout lltChild) {
    this.root = root;
    this.fab = fab;
    this.lltChild = lltChild;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static EventButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout is inflated into this parent and both child lookups
    // search it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the lookups below search
    // parent rather than a separate returned view.
    inflater.inflate(R.layout.sdk_layout_event_button, parent);
    int id;
    missingId: {
      id = R.id.fab;
      MovableFloatingActionButton fab = ViewBindings.findChildViewById(parent, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lltChild;
      LinearLayout lltChild = ViewBindings.findChildViewById(parent, id);
      if (lltChild == null) {
        break missingId;
      }

      return new EventButtonBinding(parent, fab, lltChild);
    }
    // id still holds the lookup that failed; for example, if fab was found but lltChild was not,
    // id is R.id.lltChild.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
