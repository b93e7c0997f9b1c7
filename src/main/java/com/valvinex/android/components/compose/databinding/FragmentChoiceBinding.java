/*
 * Binds a LinearLayout-rooted layout with an included app bar, a LinearLayout container and two
 * TextViews. Instead of nesting ifs, bind runs its lookups inside a labelled block. Any miss
 * breaks out of that block to a single throw, and the normal path returns from inside it.
 */
package com.valvinex.android.components.compose.databinding;

import app.binding2.AppBarBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/** Included app bar, content layout and two texts */
public final class FragmentChoiceBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarBinding appBarLayout;

  /**
   * buttonsContainer is the LinearLayout under R.id.content. caption comes from R.id.heading and
   * text from R.id.title.
   */
  @NonNull public final LinearLayout buttonsContainer;

  @NonNull public final TextView caption;

  @NonNull public final TextView text;

  private FragmentChoiceBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding innerBinding,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView, @NonNull TextView
      subtitleView) {
    this.rootView = rootView;
    this.appBarLayout = innerBinding;
    this.buttonsContainer = contentLayout;
    this.caption = titleView;
    this.text = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and lands on the throw. At that point id
    // still holds the id whose lookup failed.
    missingId: {
      id = R.id.app_bar;
      View appBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (appBarBinding == null) {
        break missingId;
      }
      // The app bar is bound as soon as it is found, before the content and text lookups.
      AppBarBinding innerBinding = AppBarBinding.bind(appBarBinding);

      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so another root type throws
      // ClassCastException.
      return new FragmentChoiceBinding((LinearLayout) rootView, innerBinding, contentLayout, titleView, subtitleView);
    }
    // For example, if R.id.heading is missing, the break happens with id set to R.id.heading, and
    // its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
