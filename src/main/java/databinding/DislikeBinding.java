/*
 * Binds a layout's views to typed fields. bind looks up each required child by id, binds the
 * included app bar through its own binding and passes every view to the private constructor. The
 * first missing view stops the lookups and throws a NullPointerException naming it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.InputView;
import com.google.android.material.button.MaterialButton;

import app.binding2.AppBarBinding;
import com.valvinex.R;

public final class DislikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final InputView feedbackInput;

  @NonNull
  public final TextView title;

  /**
   * Parameters fill fields by position: includedToolbar goes to appBarLayout, submitButton to
   * sendButton, hintText to desc, inputField to feedbackInput and errorText to title.
   */
  private DislikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding includedToolbar, @NonNull MaterialButton submitButton,
      @NonNull TextView hintText, @NonNull InputView inputField, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.appBarLayout = includedToolbar;
    this.sendButton = submitButton;
    this.desc = hintText;
    this.feedbackInput = inputField;
    this.title = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DislikeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.app_bar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      AppBarBinding binding_includedToolbar = AppBarBinding.bind(includedToolbar);

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.inputHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.inputField;
      InputView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new DislikeBinding((ConstraintLayout) rootView, binding_includedToolbar,
          submitButton, hintText, inputField, errorText);
    }
    // getResourceName gives the full name, in the form package:id/title, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
