/*
 * Wraps an already inflated view that is a LinearLayout and exposes three of its children as typed
 * fields, so callers skip repeated lookups. bind is the only way to build an instance. It finds
 * each child by ID in turn and wraps the app_bar and search children in their own nested bindings.
 * If a child is absent, it fails with a NullPointerException naming the first ID it could not
 * find.
 */
package com.valvinex.android.galviVex.databinding;

import com.valvinex.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;
import binding.FrameListBinding;

/** The medical program's global search: the app bar, the hint shown before a query and the list of services. */
public final class FragmentGalviVexGlobalSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding appbar;

  public final TextView searchHint;

  public final FrameListBinding search;

  private FragmentGalviVexGlobalSearchBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull TextView searchHint, @NonNull FrameListBinding search) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.searchHint = searchHint;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalviVexGlobalSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error path, and
    // id still holds the ID that was being searched for when the break happened.
    missingId: {
      id = R.id.app_bar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }
      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      return new FragmentGalviVexGlobalSearchBinding((LinearLayout) rootView, AppBarBinding.bind(appbar),
          searchHint, FrameListBinding.bind(search));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
