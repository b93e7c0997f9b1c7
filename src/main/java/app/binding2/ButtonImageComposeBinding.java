/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding root and the five child views are looked up beneath it. bind resolves each
 * required child by ID in a fixed order and stops at the first one missing, reporting that ID's
 * resource name in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/** Button, image, compose view and 2 texts */
public final class ButtonImageComposeBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind.
   */
  @NonNull private final View rootView;

  @NonNull public final MaterialButton button;

  @NonNull public final ImageView image;

  @NonNull public final ComposeView loading;

  @NonNull public final TextView title;

  @NonNull public final TextView subtitle;

  private ButtonImageComposeBinding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull ImageView iconView, @NonNull ComposeView composeView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.button = actionButton;
    this.image = iconView;
    this.loading = composeView;
    this.title = titleView;
    this.subtitle = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonImageComposeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content under parent, which is why bind then
    // searches parent rather than a separately returned root.
    inflater.inflate(R.layout.button_image_compose, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonImageComposeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing view a single exit. id always holds the ID last looked
    // up, so after a break it names the absent view; for example, if the image is missing, id is
    // R.id.image when the block is left.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.compose_content;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The title field is filled from the view with ID header.
      id = R.id.header;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ButtonImageComposeBinding(rootView, actionButton, iconView, composeView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
