package user.sadouyou.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.sadouyou.com.R;

/** A view binding class for the {@code R.layout.gps_set} layout resource. */
public final class GpsSetBinding implements ViewBinding {
  /**
   * Root kept with its concrete type; bind casts the incoming view to ConstraintLayout and fails
   * with ClassCastException for another root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The binding variable {@code bg} in the layout. */
  @NonNull
  public final LinearLayout bg;

  /** The binding variable {@code dofunction} in the layout. */
  @NonNull
  public final TextView dofunction;

  /** The binding variable {@code lat} in the layout. */
  @NonNull
  public final EditText lat;

  /** The binding variable {@code lon} in the layout. */
  @NonNull
  public final EditText lon;

  /** The binding variable {@code scroll} in the layout. */
  @NonNull
  public final ScrollView scroll;

  /** The binding variable {@code setlatlon} in the layout. */
  @NonNull
  public final TextView setlatlon;

  private GpsSetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView dofunction, @NonNull EditText lat, @NonNull EditText lon,
      @NonNull ScrollView scroll, @NonNull TextView setlatlon) {
    this.rootView = rootView;
    this.bg = bg;
    this.dofunction = dofunction;
    this.lat = lat;
    this.lon = lon;
    this.scroll = scroll;
    this.setlatlon = setlatlon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the addView below is the single point where the root joins
    // parent.
    View root = inflater.inflate(R.layout.gps_set, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks stop at the first null lookup, leaving id set to that view so the exception names it.
    missingId: {
      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dofunction;
      TextView dofunction = ViewBindings.findChildViewById(rootView, id);
      if (dofunction == null) {
        break missingId;
      }

      id = R.id.lat;
      EditText lat = ViewBindings.findChildViewById(rootView, id);
      if (lat == null) {
        break missingId;
      }

      id = R.id.lon;
      EditText lon = ViewBindings.findChildViewById(rootView, id);
      if (lon == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.setlatlon;
      TextView setlatlon = ViewBindings.findChildViewById(rootView, id);
      if (setlatlon == null) {
        break missingId;
      }

      // Reached only when lat, lon and the other four views all exist, so every field is non-null.
      return new GpsSetBinding((ConstraintLayout) rootView, bg, dofunction, lat, lon, scroll,
          setlatlon);
    }
    // The resource name replaces the bare integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
