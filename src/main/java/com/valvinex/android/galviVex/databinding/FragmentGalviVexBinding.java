/*
 * Binds a CoordinatorLayout-rooted screen made of included app bar and card list layouts, a
 * banner, a state view, a nested scroll view, title and subtitle text, an action button and two
 * ComposeViews. bind resolves ten child ids in a fixed order inside a labeled block. Each miss
 * breaks out of the block to one shared throw that reports the id that failed, and only a full
 * pass reaches the constructor. Each included layout is wrapped by its own bind as soon as its
 * view is found, before the remaining lookups run. All fields are final and set at construction,
 * so a binding keeps the views found when bind ran.
 */
package com.valvinex.android.galviVex.databinding;

import binding.CardListBinding;

import com.valvinex.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.valvinex.banners.view.BannerView;
import com.valvinex.components.views.StateView;
import com.google.android.material.button.MaterialButton;

public final class FragmentGalviVexBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarBinding appbar;

  public final BannerView bannerView;

  public final CardListBinding categoriesContainer;

  public final StateView stateView;

  /**
   * Never looked up by id: it is the same object as the root, so container and getRoot() always
   * return one view and this entry can never be the missing one.
   */
  public final CoordinatorLayout container;

  public final TextView galviVexName;

  public final MaterialButton actionButton;

  /**
   * Holds the ComposeView with id compose_top, while status below holds the one with id footer.
   */
  public final ComposeView galviVexLogoImage;

  public final TextView description;

  public final NestedScrollView scrollView;

  public final ComposeView status;

  private FragmentGalviVexBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull BannerView banner, @NonNull CardListBinding content,
      @NonNull StateView stateView, @NonNull CoordinatorLayout container,
      @NonNull TextView title, @NonNull MaterialButton actionButton,
      @NonNull ComposeView composeTop, @NonNull TextView subtitle,
      @NonNull NestedScrollView scrollView, @NonNull ComposeView footer) {
    this.rootView = rootView;
    this.appbar = appBar;
    this.bannerView = banner;
    this.categoriesContainer = content;
    this.stateView = stateView;
    this.container = container;
    this.galviVexName = title;
    this.actionButton = actionButton;
    this.galviVexLogoImage = composeTop;
    this.description = subtitle;
    this.scrollView = scrollView;
    this.status = footer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalviVexBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      CardListBinding binding_content = CardListBinding.bind(content);

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.state_view. If the root is not a
      // CoordinatorLayout, this cast throws ClassCastException rather than the missing-view
      // exception.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.compose_top;
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footer;
      ComposeView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new FragmentGalviVexBinding((CoordinatorLayout) rootView, binding_appBar, banner,
          binding_content, stateView, container, title, actionButton, composeTop, subtitle,
          scrollView, footer);
    }
    // Reached only through a break, so id holds the lookup that returned null. For example, if
    // banner is absent, id is still R.id.banner and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
