/*
 * Binds a FrameLayout-rooted layout with a LinearLayout container, a MaterialButton, two TextViews
 * and an included sub-layout wrapped in its own IncludedActionBinding. bind resolves the children
 * by ID in a fixed order. The included view is found like the others and then handed to
 * IncludedActionBinding.bind, so the nested binding exists before this one is built. The first
 * missing view ends binding with a NullPointerException naming its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import bindings.IncludedActionBinding;
import com.valvinex.R;

/**
 * Container with two texts, a button, a content layout
 * and an included action view
 **/
public final class FrameContentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Filled from the LinearLayout with ID content.
   */
  @NonNull public final LinearLayout buttonContainer;

  /**
   * Filled from the button with ID content_button.
   */
  @NonNull public final MaterialButton close;

  @NonNull public final IncludedActionBinding priorityButtons;

  @NonNull public final TextView title;

  @NonNull public final TextView text;

  private FrameContentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton actionButton, @NonNull IncludedActionBinding innerBinding,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.buttonContainer = contentLayout;
    this.close = actionButton;
    this.priorityButtons = innerBinding;
    this.title = titleView;
    this.text = subtitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.frame_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Only the null check on the included root belongs to this class. If the nested bind throws,
      // that exception propagates as it is, not through the missing-ID message below.
      id = R.id.included_action;
      View innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }
      IncludedActionBinding innerBinding = IncludedActionBinding.bind(innerView);

      // The included layout is bound before the texts, so a failure inside it surfaces before a
      // missing title or subtitle would be reported.
      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new FrameContentBinding((FrameLayout) rootView, contentLayout, actionButton, innerBinding, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
