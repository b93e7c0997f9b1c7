/*
 * Holds the visit details screen's root LinearLayout together with bindings for its app bar and
 * its three visit sections. Each binding is built by handing the view found under its id to that
 * section's own bind.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.binding2.AppBarBinding;
import com.valvinex.R;

/** The app bar and the three sections (upcoming, processing, finished) of fragment_visit_details */
public final class FragmentVisitDetailsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final LayoutVisitUpcomingBinding upcoming;

  @NonNull public final LayoutVisitProcessingBinding processing;

  @NonNull public final LayoutVisitFinishedBinding finished;

  private FragmentVisitDetailsBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // The lookups are not checked here, so a missing id passes null on to the nested bind, and any
    // error comes from there. findViewById also matches the root itself.
    appBarLayout = AppBarBinding.bind(rootView.findViewById(R.id.app_bar));
    upcoming = LayoutVisitUpcomingBinding.bind(rootView.findViewById(R.id.upcoming));
    processing = LayoutVisitProcessingBinding.bind(rootView.findViewById(R.id.processing));
    finished = LayoutVisitFinishedBinding.bind(rootView.findViewById(R.id.finished));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitDetailsBinding bind(@NonNull View rootView) {
    return new FragmentVisitDetailsBinding(rootView);
  }
}
