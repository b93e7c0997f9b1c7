/*
 * Binds an already-inflated layout whose root is a ConstraintLayout to typed references for one
 * button, one image and one text view. bind looks up each child by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. Otherwise it casts the root and
 * passes the views to the private constructor, so an instance it returns has every field set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.submitButton.
   */
  public final MaterialButton actionButton;

  public final ImageView iconImage;

  public final TextView messageText;

  private ButtonImageBinding(ConstraintLayout rootView,
      MaterialButton actionButton, ImageView iconImage,
      TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if neither submitButton nor iconImage is present, the check stops at submitButton and
   * the message names that id. A root of another type whose children all match fails later, with
   * ClassCastException at the cast.
   */
  public static ButtonImageBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.submitButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ButtonImageBinding((ConstraintLayout) rootView, actionButton, iconImage,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
