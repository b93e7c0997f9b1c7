/*
 * Binds a ConstraintLayout-rooted layout with two MaterialButtons, an ImageView and two TextViews.
 * inflate creates the layout detached, optionally attaches it, and hands the root to bind. bind
 * finds each child by ID in a fixed order, and the first missing one ends the search with a
 * NullPointerException carrying that view's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/** Button, image, 2 texts and button */
public final class ConstraintButtonImageBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID secondary_button, not primary_button.
   */
  @NonNull public final MaterialButton firstButton;

  @NonNull public final ImageView imageView;

  /**
   * Filled from the view with ID primary_button.
   */
  @NonNull public final MaterialButton secondButton;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  private ConstraintButtonImageBinding(@NonNull ConstraintLayout rootView, @NonNull
      MaterialButton firstButton, @NonNull ImageView imageView, @NonNull MaterialButton
      secondButton, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.imageView = imageView;
    this.secondButton = secondButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.constraint_button_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintButtonImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the absent view. For
    // example, if the title is missing, the three earlier lookups succeed, id is R.id.title, and
    // the message names that resource.
    missingId: {
      id = R.id.secondary_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only once all five children were found.
      return new ConstraintButtonImageBinding((ConstraintLayout) rootView, firstButton, imageView, secondButton, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
