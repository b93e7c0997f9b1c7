/*
 * Binds a choice screen: bind finds an included app bar, two TextViews and a LinearLayout button
 * container under a LinearLayout root, and the private constructor stores them as fields. The app
 * bar is wrapped in its own AppBarBinding, which checks that layout's children. Any absent child
 * ends bind with a NullPointerException naming the id it looked for.
 */
package com.valvinex.android.components.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;
import com.valvinex.R;

/** App bar, caption, text and a container of choice buttons */
public final class FragmentChoiseBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final TextView caption;

  @NonNull public final TextView text;

  @NonNull public final LinearLayout buttonContainer;

  private FragmentChoiseBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull TextView caption, @NonNull TextView text, @NonNull LinearLayout buttonContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.caption = caption;
    this.text = text;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is found as a plain View and handed to AppBarBinding.bind right away. Any
      // error that call raises therefore comes before caption, text and button_container are
      // searched.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      // The root is cast last, so a wrong root type shows up only after every child has been
      // found.
      return new FragmentChoiseBinding((LinearLayout) rootView, binding_appBarLayout, caption,
          text, buttonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
