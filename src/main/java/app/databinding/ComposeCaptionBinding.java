/*
 * Binds a ConstraintLayout-rooted layout holding a caption text view, a MaterialButton and a
 * ComposeView. bind resolves each required id in a fixed order, stops at the first one absent and
 * throws a NullPointerException carrying its resource name. Otherwise it casts the root and builds
 * an instance whose fields are all non-null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeCaptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView captionText;

  /**
   * Holds the view found under R.id.submitButton; captionText comes from R.id.titleText.
   */
  public final MaterialButton composeBtn;

  public final ComposeView composeView;

  private ComposeCaptionBinding(ConstraintLayout rootView,
      AppCompatTextView captionText, MaterialButton composeBtn,
      ComposeView composeView) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.composeBtn = composeBtn;
    this.composeView = composeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is submitButton, composeView, titleText, so when both the ComposeView and the
   * caption are absent, only composeView is reported. Each findChildViewById result is cast to the
   * type of the variable it is assigned to. A view of another class under the same id therefore
   * fails with ClassCastException rather than reaching the null check.
   */
  public static ComposeCaptionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.submitButton;
      MaterialButton composeBtn = ViewBindings.findChildViewById(rootView, id);
      if (composeBtn == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ComposeCaptionBinding((ConstraintLayout) rootView, captionText, composeBtn,
          composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
