/*
 * Binds the two-text linear layout: a ConstraintLayout root with an inner content layout, two text
 * views and a LinearLayout. inflate builds it from R.layout.two_text_linear and hands it to bind.
 * bind checks four ids in order and throws, naming the first one absent. Fields are filled from
 * differently named ids, and layout is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

public final class TwoTextLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the LinearLayout found under R.id.actionsLayout.
   */
  @NonNull
  public final LinearLayout widgetsLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Holds the TextView found under R.id.subtitleText.
   */
  @NonNull
  public final TextView tvFooter;

  /**
   * Holds the TextView found under R.id.titleText.
   */
  @NonNull
  public final TextView messageText;

  private TwoTextLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LinearLayout actionsLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layout = footerLayout;
    this.tvFooter = subtitleText;
    this.messageText = titleText;
    this.widgetsLayout = actionsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so parent only supplies layout params. attachToParent true
    // then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.two_text_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextLinearBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // There is no lookup for the footer because the root is reused, so this step adds no id to
      // the error path.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      return new TwoTextLinearBinding((ConstraintLayout) rootView, contentLayout, footerLayout,
          subtitleText, titleText, actionsLayout);
    }
    // With R.id.contentLayout present but R.id.subtitleText missing, id is subtitleText here and
    // the last two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
