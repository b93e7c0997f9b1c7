/*
 * Binds the chat image-and-text item layout: a ConstraintLayout root with a content layout, a
 * close button, an image and two text views. inflate creates the tree from
 * R.layout.chat_image_text_item and passes it to bind. bind looks up each child by id in a fixed
 * order and stops at the first one missing. The layout field is not a looked-up child but the root
 * itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the TextView found under R.id.titleText.
   */
  @NonNull
  public final TextView messageText;

  private ImageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageButton closeButton,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.layout = footerLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.messageText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it gets layout params from parent. A true
    // attachToParent then adds it by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.chat_image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // There is no lookup here because the root doubles as the footer layout. This step can fail
      // only through the cast, which throws ClassCastException for a root that is not a
      // ConstraintLayout.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      // iconImage is looked up under R.id.actionImage, not R.id.iconImage.
      id = R.id.actionImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageTextItemBinding((ConstraintLayout) rootView, contentLayout, closeButton,
          footerLayout, iconImage, subtitleText, titleText);
    }
    // Lookup order decides the report: with both closeButton and titleText absent, the block stops
    // at closeButton and only that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
