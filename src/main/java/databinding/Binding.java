/*
 * Binds the feedback row's root to its like and dislike buttons and its message text. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/**
 * Binding of layout_feedback: like and dislike buttons and the message shown after an answer.
 */
public final class Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton like;

  @NonNull
  public final MaterialButton dislike;

  @NonNull
  public final TextView message;

  private Binding(@NonNull LinearLayout rootView, @NonNull MaterialButton like,
      @NonNull MaterialButton dislike, @NonNull TextView message) {
    this.rootView = rootView;
    this.like = like;
    this.dislike = dislike;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first missing view, with id still set to that view's
    // id.
    missingId: {
      id = R.id.like;
      MaterialButton like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.dislike;
      MaterialButton dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new Binding((LinearLayout) rootView, like, dislike, message);
    }
    // For example, if like and dislike exist but message does not, the exception names the message
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
