/*
 * Inflates or binds a checkbox row layout and exposes its checkbox, barrier and four text views as
 * final fields. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and then runs the same bind path, so both entry points check the same six ids. bind
 * checks the ids one after another and either returns a fully populated instance or throws, naming
 * the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final CheckBox check;

  /**
   * Set from the view found under R.id.leftText; price and totalPrice likewise come from
   * R.id.right and R.id.subtitle.
   */
  public final TextView onHold;

  public final TextView price;

  public final TextView totalPrice;

  public final TextView title;

  private CheckBoxItemBinding(ConstraintLayout rootView, Barrier barrier,
      CheckBox checkBox, TextView leftText, TextView right,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.check = checkBox;
    this.onHold = leftText;
    this.price = right;
    this.totalPrice = subtitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CheckBoxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params
    // for the root. Attachment is done by hand below, and with attachToParent true a null parent
    // fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckBoxItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, not field order. With both barrier and title absent, the
      // exception names barrier's id because it is reached first.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CheckBoxItemBinding((ConstraintLayout) rootView, barrier, checkBox, leftText,
          right, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
