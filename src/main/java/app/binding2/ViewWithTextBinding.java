/*
 * Binds a TextView with id label that sits inside another view. inflate adds the layout's content
 * straight into the given parent and binds against that parent, so getRoot returns the parent
 * rather than a new view. bind alone can wrap any view that contains the label, and throws a
 * NullPointerException naming the id if it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/**
 * A view binding class for a layout containing a {@link TextView}.
 */
public final class ViewWithTextBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView label;

  private ViewWithTextBinding(@NonNull View root, @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates the layout directly into the given parent and binds against the parent.
   */
  public static ViewWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike the other inflate methods, because it receives the inflated
    // content and becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to a non-null parent, so no separate addView step follows.
    inflater.inflate(R.layout.view_with_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so a root of any View type is accepted.
      return new ViewWithTextBinding(rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
