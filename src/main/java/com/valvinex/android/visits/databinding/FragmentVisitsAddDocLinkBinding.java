/*
 * Exposes the views of a visit document-link step as typed fields. bind looks up a MaterialButton,
 * a TextView, a SwipeRefreshContainer and another TextView in order inside a labeled block. It
 * returns the binding when all exist and otherwise throws a NullPointerException naming the first
 * missing resource.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.R;
import com.valvinex.components.views.SwipeRefreshContainer;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVisitsAddDocLinkBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton buttonSkip;

  public final TextView heading;

  public final SwipeRefreshContainer swipeRefresh;

  public final TextView text;

  /**
   * buttonSkip holds the view under retryButton, heading the one under subtitleText and text the
   * one under titleText.
   */
  private FragmentVisitsAddDocLinkBinding(ConstraintLayout rootView,
      MaterialButton retryButton, TextView messageText,
      SwipeRefreshContainer swipeRefresh, TextView titleText) {
    this.rootView = rootView;
    this.buttonSkip = retryButton;
    this.heading = messageText;
    this.swipeRefresh = swipeRefresh;
    this.text = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the root view given to bind.
    return rootView;
  }

  public static FragmentVisitsAddDocLinkBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break jumps past the return to the throw; because id is assigned before each lookup, a
    // missing swipeRefresh reports R.id.swipeRefresh.
    missingId: {
      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshContainer swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; all four children are non-null here.
      return new FragmentVisitsAddDocLinkBinding((ConstraintLayout) rootView, retryButton, messageText,
          swipeRefresh, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
