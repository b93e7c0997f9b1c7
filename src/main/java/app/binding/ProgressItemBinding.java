/*
 * Binds the progress item layout, a ConstraintLayout holding a close button, two images, two text
 * views, a progress bar and an inner content layout. inflate builds it from R.layout.progress_item
 * and passes it to bind. bind checks seven ids in order and throws, naming the first one absent.
 * Several fields are filled from views whose ids differ from the field names, so the lookup in
 * bind, not the field name, tells which view a field holds.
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

import com.valvinex.R;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Holds the ImageView found under R.id.actionImage.
   */
  @NonNull
  public final ImageView statusImage;

  /**
   * Holds the ImageView found under R.id.iconImage.
   */
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the child found under R.id.contentLayout, not the root.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Same object as rootView and getRoot, because bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView fileName;

  private ProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageButton closeButton,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView actionImage,
      @NonNull TextView subtitleText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.itemLayout = contentLayout;
    this.closeButton = closeButton;
    this.fileName = titleText;
    this.addImage = iconImage;
    this.layout = itemLayout;
    this.statusImage = actionImage;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so parent only supplies layout params. attachToParent true
    // then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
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

      // titleText comes from R.id.labelText, while subtitleText below comes from R.id.titleText.
      id = R.id.labelText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the break; it ends up in the
      // layout field.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressItemBinding((ConstraintLayout) rootView, contentLayout, closeButton,
          titleText, iconImage, itemLayout, actionImage, subtitleText, progressBar);
    }
    // If progressBar is the only absent child, all six earlier lookups pass and id is
    // R.id.progressBar when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
