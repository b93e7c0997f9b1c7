/*
 * Inflates or binds an info row rooted in an UnPressableConstraintLayout with an image and two
 * text views. inflate creates the layout detached, adds it to parent only when attachToParent is
 * true, and then runs bind. bind checks three ids in order and throws a NullPointerException
 * naming the first one absent.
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

public final class UnPressableInfoBinding implements ViewBinding {
  private final UnPressableConstraintLayout rootView;

  /**
   * Holds the view found under R.id.itemIcon; subtitleText and titleText come from
   * R.id.itemSubtitle and R.id.itemTitle.
   */
  public final ImageView preview;

  public final TextView subtitleText;

  public final TextView titleText;

  private UnPressableInfoBinding(UnPressableConstraintLayout rootView,
      ImageView iconImage, TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.preview = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public UnPressableConstraintLayout getRoot() {
    return rootView;
  }

  public static UnPressableInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind always receives the layout's
    // own root; with attachToRoot set to true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.unpressable_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is itemTitle, itemIcon, itemSubtitle, so a row missing both the icon and the
   * subtitle reports itemIcon.
   */
  public static UnPressableInfoBinding bind(View rootView) {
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

      id = R.id.itemSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new UnPressableInfoBinding((UnPressableConstraintLayout) rootView, iconImage,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
