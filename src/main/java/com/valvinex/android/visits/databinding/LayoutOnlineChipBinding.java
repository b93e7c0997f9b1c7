/*
 * Wraps a chip view whose root is itself the TextView, with no child lookups.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.valvinex.R;

/** The views of layout_online_chip that VisitDetailsFragment looks up: the online chip */
public final class LayoutOnlineChipBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  private LayoutOnlineChipBinding(@NonNull View rootView) {
    // The cast is the only check: a root that is not a TextView throws ClassCastException, and a
    // null root passes through.
    this.rootView = (TextView) rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlineChipBinding bind(@NonNull View rootView) {
    return new LayoutOnlineChipBinding(rootView);
  }
}
