/*
 * Binds a ConstraintLayout-rooted layout with an icon, a message text and positive and negative
 * MaterialButtons. bind checks four ids in order and throws a NullPointerException naming the
 * first one absent. On success the root is cast and every field is set once through the private
 * constructor.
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

public final class ImageButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  /**
   * Holds the view found under R.id.titleText.
   */
  public final TextView messageText;

  public final MaterialButton negativeButton;

  public final MaterialButton positiveButton;

  /**
   * Parameter order differs from lookup order: bind passes iconImage, messageText, negativeButton,
   * positiveButton. Swapping the two MaterialButton arguments would still compile and would
   * exchange the buttons without any error.
   */
  private ImageButtonBinding(ConstraintLayout rootView, ImageView iconImage,
      TextView messageText, MaterialButton negativeButton,
      MaterialButton positiveButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: a layout lacking both negativeButton and titleText fails on negativeButton, the
   * earlier of the two checks. The message joins the fixed prefix with the full resource name from
   * getResourceName.
   */
  public static ImageButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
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

      return new ImageButtonBinding((ConstraintLayout) rootView, iconImage, messageText,
          negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
