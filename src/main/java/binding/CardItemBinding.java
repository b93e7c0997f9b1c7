/*
 * Binds a card item layout whose root is a CardView holding a constraint container, an image and
 * three text views. inflate creates the layout from its resource and hands the root to bind. bind
 * resolves each child by id and returns the immutable binding, or throws for the first absent id.
 * Field names do not follow the ids: title goes into description, card_image into image, footer
 * into subtitleText and text into footerText.
 */
package binding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  private final CardView rootView;

  public final ConstraintLayout container;

  public final TextView description;

  public final ImageView image;

  public final TextView subtitleText;

  public final TextView footerText;

  private CardItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull TextView titleText, @NonNull ImageView icon, @NonNull TextView subtitleText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.container = container;
    this.description = titleText;
    this.image = icon;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters. When
   * attachToParent is true, the root is added to parent explicitly, and bind then runs on the new
   * root either way.
   */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // The lookup order is card_container, title, card_image, footer, text. id holds the one just
    // tried, so a null exits the block with that id ready for the message.
    missingId: {
      id = R.id.card_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a CardView.
      return new CardItemBinding((CardView) rootView, container, titleText, icon, subtitleText,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
