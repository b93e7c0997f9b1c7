/*
 * Inflates or binds a two-view row, an image and a text view, rooted in an
 * UnPressableConstraintLayout. Both entry points end in bind, which checks the title id and then
 * the icon id and throws a NullPointerException naming the first one absent. Any instance it
 * returns therefore has both fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvinex.R;
import com.valvinex.components.views.UnPressableConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnPressableItemBinding implements ViewBinding {
  private final UnPressableConstraintLayout rootView;

  public final ImageView preview;

  /**
   * Holds the view found under R.id.itemTitle; preview comes from R.id.itemIcon.
   */
  public final TextView nameTextView;

  private UnPressableItemBinding(UnPressableConstraintLayout rootView,
      ImageView iconImage, TextView titleText) {
    this.rootView = rootView;
    this.preview = iconImage;
    this.nameTextView = titleText;
  }

  @Override
  public UnPressableConstraintLayout getRoot() {
    return rootView;
  }

  public static UnPressableItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unpressable_item, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException. With
    // false, parent may be null, and in this method it is passed only to the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnPressableItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      return new UnPressableItemBinding((UnPressableConstraintLayout) rootView, iconImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
