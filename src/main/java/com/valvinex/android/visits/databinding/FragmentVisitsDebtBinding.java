/*
 * Binds the visits-debt screen: bind finds the app bar view, the RecyclerView and the pay button
 * by id in that order and returns them with the root LinearLayout. A missing view stops the
 * lookups with a NullPointerException naming its id. The app bar view is wrapped into
 * AppBarBinding only after every lookup succeeds.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.valvinex.R;

/** App bar, the list of visits to pay and the pay button of fragment_visits_debt */
public final class FragmentVisitsDebtBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final MaterialButton pay;

  private FragmentVisitsDebtBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton pay) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.pay = pay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitsDebtBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so on break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.pay;
      MaterialButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException unless it is a LinearLayout.
      return new FragmentVisitsDebtBinding((LinearLayout) rootView,
          AppBarBinding.bind(appBarLayout), recyclerView, pay);
    }
    // Example: a layout with app_bar but no recyclerView exits at that check, and pay is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
