/*
 * Binds a LinearLayout root with an included app bar, two RecyclerViews, a clear text and two
 * MaterialButtons. bind searches the six IDs in order inside a labeled block and breaks out on the
 * first miss, so one throw statement reports it. The nested app bar binding and the root cast
 * happen only when every lookup succeeded.
 */
package com.valvinex.android.norveTro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding2.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.valvinex.R;

/** The views of fragment_date_time_intervals that DateTimeIntervalsFragment binds; bind only. */
public final class FragmentDateTimeIntervalsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final RecyclerView listView;

  @NonNull public final TextView clearIntervalsText;

  @NonNull public final RecyclerView secondaryList;

  @NonNull public final MaterialButton nextButton;

  @NonNull public final MaterialButton skipButton;

  private FragmentDateTimeIntervalsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull RecyclerView listView, @NonNull TextView clearIntervalsText, @NonNull RecyclerView secondaryList,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.listView = listView;
    this.clearIntervalsText = clearIntervalsText;
    this.secondaryList = secondaryList;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimeIntervalsBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id holding the ID just searched; a missing R.id.date_time_intervals exits
    // with that ID set, and the next and skip buttons are never looked up.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.date_time_days;
      // listView comes from R.id.date_time_days and secondaryList below from
      // R.id.date_time_intervals, so the field names do not follow the IDs.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.date_time_clear;
      TextView clearIntervalsText = ViewBindings.findChildViewById(rootView, id);
      if (clearIntervalsText == null) {
        break missingId;
      }
      id = R.id.date_time_intervals;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }
      id = R.id.date_time_next;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.date_time_skip;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      // Arguments evaluate left to right, so a root that is not a LinearLayout throws
      // ClassCastException before AppBarBinding.bind runs on the app bar view.
      return new FragmentDateTimeIntervalsBinding((LinearLayout) rootView, AppBarBinding.bind(appBar), listView,
          clearIntervalsText, secondaryList, nextButton, skipButton);
    }
    // Reached only through a break, since the block ends in a return; getResourceName throws
    // Resources.NotFoundException if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
