/*
 * Wraps the doctor block's LinearLayout, requiring the doctor's name text and the online chip,
 * which LayoutOnlineChipBinding then wraps.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.valvinex.R;

/** The views of layout_visit_doctor that VisitDetailsFragment looks up: the doctor's name and the online chip */
public final class LayoutVisitDoctorBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView doctorName;

  @NonNull public final LayoutOnlineChipBinding onlineChip;

  private LayoutVisitDoctorBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    doctorName = require(rootView, R.id.doctorName);
    // require runs first, so a missing chip id throws here with its resource name rather than
    // passing null into the chip binding.
    onlineChip = LayoutOnlineChipBinding.bind(require(rootView, R.id.onlineChip));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitDoctorBinding bind(@NonNull View rootView) {
    return new LayoutVisitDoctorBinding(rootView);
  }

  /**
   * Uses the same lookup rule as the other layout bindings: findViewById, then a
   * NullPointerException naming the id if the result is null.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
