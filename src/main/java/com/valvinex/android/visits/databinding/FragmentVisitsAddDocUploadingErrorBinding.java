/*
 * Binds the upload error screen's message text and its retry and cancel buttons under a
 * LinearLayout root. bind checks the three ids in order and throws on the first that has no
 * matching view, so a returned binding always has every field set.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

/** Typed references to the views of its layout; bind fails naming the first id that is missing. */
public final class FragmentVisitsAddDocUploadingErrorBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView text;
  public final MaterialButton buttonRetry;
  public final MaterialButton buttonCancel;

  private FragmentVisitsAddDocUploadingErrorBinding(LinearLayout rootView, TextView text, MaterialButton buttonRetry, MaterialButton buttonCancel) {
    this.rootView = rootView;
    this.text = text;
    this.buttonRetry = buttonRetry;
    this.buttonCancel = buttonCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitsAddDocUploadingErrorBinding bind(View rootView) {
    // The checks run in the order text, retry, cancel. With retry and cancel both absent, the
    // message names only the retry id.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.addDocErrorText);
    if (text == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocErrorText));
    MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, R.id.addDocErrorRetry);
    if (buttonRetry == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocErrorRetry));
    MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, R.id.addDocErrorCancel);
    if (buttonCancel == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocErrorCancel));
    // Fields are final and set once here. The root cast throws ClassCastException for any other
    // root type.
    return new FragmentVisitsAddDocUploadingErrorBinding((LinearLayout) rootView, text, buttonRetry, buttonCancel);
  }
}
