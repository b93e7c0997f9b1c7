/*
 * Binds the two views of included_action under a LinearLayout root. bind finds the title and the
 * buttons layout by id. When either is missing, it throws a NullPointerException naming that id's
 * resource; otherwise it builds the binding around the root.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/**
 * Binding of included_action: a title above a layout that takes one button per action.
 */
public final class IncludedActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priorityButtonsTitle;

  @NonNull
  public final LinearLayout buttonsLayout;

  private IncludedActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priorityButtonsTitle, @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.priorityButtonsTitle = priorityButtonsTitle;
    this.buttonsLayout = buttonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing: first
    // the title, then the buttons layout.
    missingId: {
      id = R.id.priorityButtonsTitle;
      TextView priorityButtonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (priorityButtonsTitle == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the layout's root to be one; any other
      // view type fails here with ClassCastException.
      return new IncludedActionBinding((LinearLayout) rootView, priorityButtonsTitle,
          buttonsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
