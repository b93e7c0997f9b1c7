/*
 * Binds the upload progress screen: a ComposeView for the loader, a status text and a cancel
 * button under a LinearLayout root. bind resolves them by id and returns an instance only when all
 * three are present.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

/** Typed references to the views of its layout; bind fails naming the first id that is missing. */
public final class FragmentVisitsAddDocUploadingBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ComposeView composeView;
  public final TextView text;
  public final MaterialButton button;

  private FragmentVisitsAddDocUploadingBinding(LinearLayout rootView, ComposeView composeView, TextView text, MaterialButton button) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.text = text;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitsAddDocUploadingBinding bind(View rootView) {
    // The ComposeView is only looked up here; nothing in this class sets its content. A null
    // lookup throws at once, naming that id, before the next id is tried.
    ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.addDocUploadingLoader);
    if (composeView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocUploadingLoader));
    TextView text = ViewBindings.findChildViewById(rootView, R.id.addDocUploadingText);
    if (text == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocUploadingText));
    MaterialButton button = ViewBindings.findChildViewById(rootView, R.id.addDocUploadingCancel);
    if (button == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocUploadingCancel));
    // Reached only after all three checks pass. The cast requires the root to be a LinearLayout.
    return new FragmentVisitsAddDocUploadingBinding((LinearLayout) rootView, composeView, text, button);
  }
}
