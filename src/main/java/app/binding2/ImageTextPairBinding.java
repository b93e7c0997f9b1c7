/*
 * Binds a layout inflated straight into a caller-supplied parent: inflate attaches the content to
 * parent and then binds parent itself as the root. bind looks up an ImageView, a radio typed only
 * as View, and two TextViews. It takes three IDs from ViewIds and one from R.id, and throws naming
 * the first one not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;
import resources.ViewIds;

/** Radio, image, and 2 texts */
public final class ImageTextPairBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final ImageView imageView;

  /**
   * Typed as a plain View, so callers need their own cast for any radio-specific behaviour.
   */
  @NonNull public final View radio;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  private ImageTextPairBinding(@NonNull View rootView, @NonNull ImageView imageView, @NonNull
      View radio, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.radio = radio;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views under parent, so bind finds the children
    // by searching parent.
    inflater.inflate(R.layout.image_text_pair, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order icon, radio, title, subtitle decides which ID the error names when
      // several are missing; for example, with both radio and title absent, the message names
      // radio.
      id = ViewIds.icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radio;
      View radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ImageTextPairBinding(rootView, imageView, radio, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
