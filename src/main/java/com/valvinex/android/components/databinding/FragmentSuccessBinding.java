/*
 * Binds an existing FrameLayout-rooted view that hosts a single ComposeView found by ID
 * compose_container. Only bind is offered, so the caller inflates the layout and passes its root.
 * A missing ComposeView raises a NullPointerException naming that ID's resource.
 */
package com.valvinex.android.components.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/** Compose view */
public final class FragmentSuccessBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ComposeView composeView;

  private FragmentSuccessBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_container;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and runs only after the ComposeView was found.
      return new FragmentSuccessBinding((FrameLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
