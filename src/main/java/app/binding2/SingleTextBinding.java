/*
 * Binds a layout inflated into a caller-supplied parent that contributes a single TextView, stored
 * as title but found by ID subtitle. inflate attaches the content to parent and binds parent as
 * the root.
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

/** Text view */
public final class SingleTextBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final TextView title;

  private SingleTextBinding(@NonNull View rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.title = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached under parent here, so bind must search parent rather than a
    // separately returned root.
    inflater.inflate(R.layout.single_text, parent);
    return bind(parent);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup; when it fails, id is R.id.subtitle and the message names that
      // resource.
      id = R.id.subtitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SingleTextBinding(rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
