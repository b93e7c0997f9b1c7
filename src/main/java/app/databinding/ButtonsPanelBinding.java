/*
 * Holds typed references to the views of the buttons_panel layout: a LinearLayout root with two
 * MaterialButtons and two TextViews. inflate creates the layout and passes the new root to bind.
 * bind finds each child by id and builds the holder, so callers look the views up once and then
 * read them through the public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

public final class ButtonsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton complain;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  /**
   * The parameters are named after the ids that bind finds. complain gets the view with id
   * primaryButton, close gets secondaryButton, title gets title, and text gets descriptionText.
   */
  private ButtonsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.complain = primaryButton;
    this.close = secondaryButton;
    this.title = titleText;
    this.text = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root its layout params from parent.
    // Adding it by hand afterwards keeps the returned view as the inflated root rather than
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.buttons_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new ButtonsPanelBinding((LinearLayout) rootView, primaryButton, secondaryButton,
          titleText, descriptionText);
    }
    // id still holds the value assigned just before the failed lookup, so the message names the
    // first missing view; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
