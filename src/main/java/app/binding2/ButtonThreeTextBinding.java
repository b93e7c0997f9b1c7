/*
 * Binds a layout whose root is a LinearLayout holding one MaterialButton and three TextViews.
 * inflate builds the layout detached, optionally adds it to parent, and passes the new root to
 * bind. bind looks up each child by ID in order and throws, naming the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/** Button and three texts */
public final class ButtonThreeTextBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialButton button;

  @NonNull public final TextView primaryTextView;

  @NonNull public final TextView secondaryTextView;

  @NonNull public final TextView tertiaryTextView;

  private ButtonThreeTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView, @NonNull
      TextView tertiaryTextView) {
    this.rootView = rootView;
    this.button = button;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout params without attaching,
    // so the returned root is the inflated layout itself. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.button_three_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonThreeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      // secondaryTextView comes from the view with ID title.
      id = R.id.title;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      TextView tertiaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type fails with
      // ClassCastException after all four children were found.
      return new ButtonThreeTextBinding((LinearLayout) rootView, button, primaryTextView, secondaryTextView, tertiaryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
