/*
 * Holds the four views of a list item layout under a ConstraintLayout root. bind checks each one
 * by id and stops at the first absent view. Only a complete set reaches the private constructor,
 * and the views are then read through public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textViewFirstDocumentTitle;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textViewExtraDocumentsCount;

  /**
   * Two field names differ from their ids. textViewFirstDocumentTitle holds the view found under
   * itemTitle, and textViewExtraDocumentsCount holds the one found under itemSubtitle.
   */
  private ItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.textViewFirstDocumentTitle = titleText;
    this.iconImage = iconImage;
    this.textViewExtraDocumentsCount = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks itemDivider, itemTitle, itemIcon and itemSubtitle in that order. A root that lacks both
   * itemIcon and itemSubtitle reports only itemIcon.
   */
  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.itemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.itemSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemBinding((ConstraintLayout) rootView, divider, titleText, iconImage,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
