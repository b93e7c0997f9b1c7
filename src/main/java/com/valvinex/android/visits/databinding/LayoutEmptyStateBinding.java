/*
 * Wraps an empty-state LinearLayout and requires its title and subtitle texts, which the shared
 * require helper finds during construction.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.valvinex.R;

/** The views of layout_empty_state that VisitDetailsFragment looks up: an empty list's title and subtitle */
public final class LayoutEmptyStateBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView title;

  @NonNull public final TextView subtitle;

  private LayoutEmptyStateBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // Title is required before subtitle, so if both are missing the exception names the title id.
    title = require(rootView, R.id.title);
    subtitle = require(rootView, R.id.subtitle);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateBinding bind(@NonNull View rootView) {
    return new LayoutEmptyStateBinding(rootView);
  }

  /**
   * Uses findViewById, which also matches the root itself, and returns the view cast to the
   * caller's type T. Throws a NullPointerException with the id's resource name when nothing is
   * found.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
