/*
 * Wraps an already inflated app bar hierarchy and exposes its toolbars, collapsing layout, compose
 * host and progress bar as typed fields. There is no inflate method, only bind. The caller passes
 * a view whose class is AppBarLayout, bind finds each child by id, and the private constructor
 * stores them. If any required child is absent, bind throws a NullPointerException that names the
 * missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.valvinex.R;

/**
 * A view binding class for a layout whose root is an {@link AppBarLayout}.
 */
public final class AppBarBinding implements ViewBinding {
  /**
   * Same object as appBar, kept so getRoot can return it typed as AppBarLayout.
   */
  @NonNull
  private final AppBarLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar secondToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter order differs from field order: toolbar comes before collapsingToolbar and
   * secondToolbar, so callers must pass them in this order.
   */
  private AppBarBinding(@NonNull AppBarLayout root, @NonNull AppBarLayout appBar,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar secondToolbar,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.appBar = appBar;
    this.composeView = composeView;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.secondToolbar = secondToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup breaks out of the labeled block, it still names
    // the failed view. For example, a missing second toolbar leaves it at R.id.second_toolbar for
    // the message.
    int id;
    missingId: {
      // The root doubles as appBar. A root of any other class throws ClassCastException here,
      // before any child lookup.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // Children are checked in this order, and the first null one stops the search, so only one
      // missing id is reported.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.second_toolbar;
      MaterialToolbar secondToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondToolbar == null) {
        break missingId;
      }

      id = R.id.app_bar_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AppBarBinding((AppBarLayout) rootView, appBar, composeView, toolbar,
          collapsingToolbar, secondToolbar, progressBar);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
