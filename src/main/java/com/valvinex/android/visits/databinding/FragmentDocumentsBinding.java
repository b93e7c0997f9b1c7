/*
 * Binds a layout whose root is a SwipeRefreshContainer. No child views are looked up; bind only
 * checks the root for null and casts it.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvinex.components.views.SwipeRefreshContainer;

public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshContainer rootView;

  @NonNull
  public final SwipeRefreshContainer container;

  private FragmentDocumentsBinding(@NonNull SwipeRefreshContainer rootView,
      @NonNull SwipeRefreshContainer container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public SwipeRefreshContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field is the root itself, so getRoot() and container return the same object.
    SwipeRefreshContainer container = (SwipeRefreshContainer) rootView;

    return new FragmentDocumentsBinding((SwipeRefreshContainer) rootView, container);
  }
}
