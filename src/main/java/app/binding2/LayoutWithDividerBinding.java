/*
 * Binds the single divider view that view_layout_with_divider adds into a caller's parent. inflate
 * puts the layout's views straight into parent and then binds parent itself, so the binding does
 * not create its own root. bind has one lookup and throws when the divider is not found among
 * parent's descendants.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/** Divider of LayoutWithDivider */
public final class LayoutWithDividerBinding implements ViewBinding {
  /**
   * Views of view_layout_with_divider, rooted at the parent they were inflated into.
   */
  @NonNull private final View rootView;

  @NonNull public final View divider;

  private LayoutWithDividerBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent from callers that ignore @NonNull, before the inflater is
    // reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land directly in parent, so parent is what gets bound.
    inflater.inflate(R.layout.view_layout_with_divider, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWithDividerBinding bind(@NonNull View rootView) {
    // Holds the looked-up id so the exception can name it if the lookup fails.
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as plain View, so any view type at R.id.divider is accepted and no cast can fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LayoutWithDividerBinding(rootView, divider);
    }
    // Reached only when the divider lookup found nothing; the message carries the id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
