/*
 * Holds typed references to a button card layout: a ConstraintLayout root with a button, an icon
 * and two text views. bind looks up each child by id in a fixed order, then either builds the
 * immutable binding or throws, naming the first id it could not find.
 */
package binding;

import com.valvinex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ButtonCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final ImageView icon;

  public final TextView primaryText;

  public final TextView secondaryText;

  private ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull ImageView icon, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up card_button, card_icon, title and text in that order. id is reassigned before each
   * lookup, so when one lookup returns null, the code after the labeled block reports exactly that
   * id.
   */
  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.card_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout. Any other type throws
      // ClassCastException here, even after all children were found.
      return new ButtonCardBinding((ConstraintLayout) rootView, button, icon, primaryText,
          secondaryText);
    }
    // getResourceName turns the int id back into its full "package:id/name" string. For example, a
    // missing card_icon gives a message ending in ":id/card_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
