/*
 * Wraps an inflated LinearLayout that holds two children, each exposed through its own nested
 * binding rather than as a raw view. bind finds app_bar and then search, and throws a
 * NullPointerException naming the first of them that is missing.
 */
package com.valvinex.android.galviVex.databinding;

import com.valvinex.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;
import binding.FrameListBinding;

/** The medical program's category search: the app bar and the list of services with its state view. */
public final class FragmentGalviVexSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding appbar;

  public final FrameListBinding search;

  private FragmentGalviVexSearchBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull FrameListBinding search) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalviVexSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // The nested bindings are created only here, after both lookups have succeeded.
      return new FragmentGalviVexSearchBinding((LinearLayout) rootView, AppBarBinding.bind(appbar),
          FrameListBinding.bind(search));
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // throws Resources.NotFoundException instead if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
