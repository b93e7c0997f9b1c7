/*
 * Binds a LinearLayout-rooted layout with two MaterialButtons, an ImageView and one TextView.
 * inflate creates it detached, optionally attaches it, and passes the root to bind. bind finds the
 * four children by ID in order and throws a NullPointerException naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/** Two buttons image and text */
public final class LinearImageButtonBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Filled from the view with ID secondary_button.
   */
  @NonNull public final MaterialButton firstButton;

  @NonNull public final ImageView imageView;

  /**
   * Filled from the view with ID primary_button.
   */
  @NonNull public final MaterialButton secondButton;

  /**
   * Filled from the view with ID title.
   */
  @NonNull public final TextView textView;

  private LinearImageButtonBinding(@NonNull LinearLayout rootView, @NonNull
      MaterialButton firstButton, @NonNull ImageView imageView, @NonNull MaterialButton
      secondButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.imageView = imageView;
    this.secondButton = secondButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.linear_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageButtonBinding bind(@NonNull View rootView) {
    int id;
    // After each break, id still holds the ID being looked up; a missing image, for example,
    // yields a message built from R.id.image.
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
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every child lookup succeeded.
      return new LinearImageButtonBinding((LinearLayout) rootView, firstButton, imageView, secondButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
