/*
 * Binds a LinearLayout footer that holds a ProgressBar, an error TextView and a retry
 * MaterialButton. inflate builds it from R.layout.load_state, adds it to parent only on request
 * and hands it to bind. bind looks up the three children in order inside a labelled block. Any
 * miss breaks out with id still set to that lookup, and one shared throw reports it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvinex.R;

/** The footer row of a paged list: progress, error text and retry button */
public final class LoadStateBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView errorMessage;

  @NonNull public final MaterialButton retryButton;

  private LoadStateBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView errorMessage, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStateBinding bind(@NonNull View rootView) {
    // id has no initial value; Java accepts this because every break comes after an assignment to
    // id.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed. The root cast comes last, so a root that is
      // not a LinearLayout throws ClassCastException after the children are found.
      return new LoadStateBinding((LinearLayout) rootView, progressBar, errorMessage, retryButton);
    }
    // getResourceName gives a "package:type/entry" name, for example "<package>:id/retry_button"
    // when only the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
