/*
 * Binds a ConstraintLayout-rooted details screen: a scroll view, a state view, a button, three
 * text views and four included layouts (app bar, info, summary and icon panels), each wrapped in
 * its own binding class. bind resolves ten ids in order inside a labeled block. Any null breaks
 * out to one shared throw that names the id last assigned, and only a complete pass constructs the
 * binding. Field names differ from the ids they come from, so the pairing is set by the
 * constructor's argument order.
 */
package com.valvinex.android.galviVex.databinding;

import binding.LinearItemBinding;
import binding.IconTextBinding;

import com.valvinex.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;
import databinding.Binding;

import com.valvinex.components.views.StateView;
import com.google.android.material.button.MaterialButton;

public final class FragmentGalviVexServiceDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarBinding appbar;

  public final TextView label;

  public final LinearItemBinding disclaimer;

  public final Binding likeDislike;

  public final MaterialButton makeAppointment;

  public final TextView noDescription;

  public final ScrollView scroll;

  public final IconTextBinding serviceState;

  public final StateView stateView;

  public final TextView footerText;

  /**
   * Maps by position: title goes to label, info_panel to disclaimer, summary_panel to likeDislike,
   * button to makeAppointment, caption to noDescription, icon_panel to serviceState and text to
   * footerText. Swapping two arguments of the same type, such as the TextViews, would still
   * compile but attach fields to the wrong views.
   */
  private FragmentGalviVexServiceDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header,
      @NonNull TextView label, @NonNull LinearItemBinding infoPanel,
      @NonNull Binding summaryPanel, @NonNull MaterialButton button,
      @NonNull TextView caption, @NonNull ScrollView scrollView,
      @NonNull IconTextBinding iconPanel, @NonNull StateView stateView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.appbar = header;
    this.label = label;
    this.disclaimer = infoPanel;
    this.likeDislike = summaryPanel;
    this.makeAppointment = button;
    this.noDescription = caption;
    this.scroll = scrollView;
    this.serviceState = iconPanel;
    this.stateView = stateView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalviVexServiceDetailsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The app bar is wrapped before the later lookups run, so a failure further down discards
      // this binding along with the other partial results.
      AppBarBinding binding_header = AppBarBinding.bind(header);

      id = R.id.title;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.info_panel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      LinearItemBinding binding_infoPanel = LinearItemBinding.bind(infoPanel);

      id = R.id.summary_panel;
      View summaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanel == null) {
        break missingId;
      }
      Binding binding_summaryPanel = Binding.bind(summaryPanel);

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.icon_panel;
      View iconPanel = ViewBindings.findChildViewById(rootView, id);
      if (iconPanel == null) {
        break missingId;
      }
      IconTextBinding binding_iconPanel = IconTextBinding.bind(iconPanel);

      id = R.id.details_state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentGalviVexServiceDetailsBinding((ConstraintLayout) rootView, binding_header, label, binding_infoPanel,
          binding_summaryPanel, button, caption, scrollView, binding_iconPanel, stateView,
          footerText);
    }
    // Only breaks land here, and id then holds the failing lookup. For example, with caption
    // absent the message ends with the resource name of R.id.caption. The root is cast to
    // ConstraintLayout only on success, so a wrong root type surfaces as ClassCastException, not
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
