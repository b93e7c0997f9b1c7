/*
 * Collects the add-document type screen's heading text, RecyclerView list and StateView from an
 * existing tree rooted at a LinearLayout. bind is the only way to obtain an instance.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.valvinex.components.views.StateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

/** Typed references to the views of its layout; bind fails naming the first id that is missing. */
public final class FragmentVisitsAddDocTypeBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView heading;
  public final RecyclerView list;
  public final StateView stateView;

  private FragmentVisitsAddDocTypeBinding(LinearLayout rootView, TextView heading, RecyclerView list, StateView stateView) {
    this.rootView = rootView;
    this.heading = heading;
    this.list = list;
    this.stateView = stateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitsAddDocTypeBinding bind(View rootView) {
    // Each lookup is checked at once, in the order title, list, state. The exception names the
    // first absent id and later lookups do not run. The message builds the id's full resource name
    // through the root's Resources.
    TextView heading = ViewBindings.findChildViewById(rootView, R.id.addDocTypeTitle);
    if (heading == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocTypeTitle));
    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.addDocTypeList);
    if (list == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocTypeList));
    StateView stateView = ViewBindings.findChildViewById(rootView, R.id.addDocTypeState);
    if (stateView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addDocTypeState));
    // All three views were found. The root cast throws ClassCastException if the layout's root is
    // not a LinearLayout.
    return new FragmentVisitsAddDocTypeBinding((LinearLayout) rootView, heading, list, stateView);
  }
}
