/*
 * Looks up the five required children of a ConstraintLayout root in a fixed order: app bar, title,
 * desc, like, dislike. A labeled block sends every failed lookup to one shared throw instead of
 * nesting if statements. The app bar view is wrapped with AppBarBinding.bind only once all five
 * views are found.
 */
package com.valvinex.android.appRater.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.binding2.AppBarBinding;
import com.valvinex.R;

/** Binding of fragment_rater_start: the app bar, the question and the like and dislike buttons. */
public final class FragmentRaterStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  @NonNull
  public final MaterialButton likeButton;

  @NonNull
  public final MaterialButton dislikeButton;

  private FragmentRaterStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull TextView title, @NonNull TextView desc,
      @NonNull MaterialButton likeButton, @NonNull MaterialButton dislikeButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.title = title;
    this.desc = desc;
    this.likeButton = likeButton;
    this.dislikeButton = dislikeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaterStartBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it names the view that was missing.
    int id;
    // Each break jumps past the return to the shared throw below, so the block can only be left by
    // returning a binding or by throwing.
    missingId: {
      id = R.id.app_bar;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }
      id = R.id.like;
      MaterialButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }
      id = R.id.dislike;
      MaterialButton dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      // AppBarBinding.bind runs here, after all lookups, so its exceptions propagate as they are.
      return new FragmentRaterStartBinding((ConstraintLayout) rootView,
          AppBarBinding.bind(appBarLayout), title, desc, likeButton, dislikeButton);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
