/*
 * Binds the upload success screen, which exposes only its done button beside the LinearLayout
 * root. bind fails with a NullPointerException naming the button's id when it is absent.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

/** Typed references to the views of its layout; bind fails naming the first id that is missing. */
public final class FragmentVisitsAddDocUploadingSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final MaterialButton button;

  private FragmentVisitsAddDocUploadingSuccessBinding(LinearLayout rootView, MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitsAddDocUploadingSuccessBinding bind(View rootView) {
    // This is the single required view. The root is cast only after the button is found, so a
    // wrong root type shows as ClassCastException only when the button exists.
    MaterialButton button = ViewBindings.findChildViewById(rootView, R.id.addDocSuccessDone);
    if (button == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocSuccessDone));
    return new FragmentVisitsAddDocUploadingSuccessBinding((LinearLayout) rootView, button);
  }
}
