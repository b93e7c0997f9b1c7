/*
 * Binds an already inflated search bar: a ConstraintLayout root with a start button, an editable
 * field and an end button. Only bind is offered, so callers supply the view, as
 * SwipeRefreshBinding does with its searchBar child. bind looks up the three children in that
 * order and throws on the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ImageButton endButton;

  @NonNull
  public final ImageButton startButton;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton startButton,
      @NonNull EditText searchField, @NonNull ImageButton endButton) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.searchField = searchField;
    this.endButton = endButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.startButton;
      ImageButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.endButton;
      ImageButton endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when all three children were found.
      return new SearchBarBinding((ConstraintLayout) rootView, startButton, searchField, endButton);
    }
    // This NullPointerException leaves bind directly. A caller that binds this view as part of a
    // larger layout therefore sees this inner id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
