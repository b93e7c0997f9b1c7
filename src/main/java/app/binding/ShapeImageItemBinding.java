/*
 * Binds the shape image item layout, a ConstraintLayout with an inner content layout, a close
 * button, a shaped image, a status image, a title text and a progress bar. inflate builds the tree
 * from R.layout.shape_image_item and passes it to bind. bind checks six ids in order and throws,
 * naming the first one absent. Some fields differ from their lookup ids: itemLayout comes from
 * R.id.contentLayout and messageImage from R.id.avatarImage, while layout is the root itself
 * rather than a child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.valvinex.R;

public final class ShapeImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Declared as ShapeableImageView, so the view under R.id.avatarImage must be one.
   * findChildViewById's generic result is cast on assignment, and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView messageImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same instance as rootView, so getRoot and this field can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  private ShapeImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageButton closeButton,
      @NonNull ConstraintLayout footerLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView statusImage, @NonNull TextView titleText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.itemLayout = contentLayout;
    this.closeButton = closeButton;
    this.layout = footerLayout;
    this.messageImage = avatarImage;
    this.statusImage = statusImage;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so parent only supplies layout params. attachToParent true
    // then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.shape_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageItemBinding bind(@NonNull View rootView) {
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

      // The root is reused as the footer layout with no lookup, so no id is set for it and no
      // failure can be reported against it.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // statusImage is looked up under R.id.actionImage.
      id = R.id.actionImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ShapeImageItemBinding((ConstraintLayout) rootView, contentLayout, closeButton,
          footerLayout, avatarImage, statusImage, titleText, progressBar);
    }
    // For a root whose R.id.avatarImage child is missing, contentLayout and closeButton pass and
    // id names avatarImage here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
