/*
 * Binds an already inflated screen layout: a ConstraintLayout root holding an included app bar, a
 * barrier, a message text, an included search bar, a swipe-refresh container, two action buttons
 * and a content frame. bind checks eight ids in order. For the two included views it hands the
 * found child to that view's own binding class and stores the nested binding instead of the raw
 * view. Only bind exists, so the caller provides the inflated root.
 */
package app.binding;

import app.binding2.AppBarBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.SwipeRefreshContainer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.valvinex.R;

public final class SwipeRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the R.id.includedBar subtree, not a View; reach its views through it.
   */
  @NonNull
  public final AppBarBinding includedBar;

  @NonNull
  public final Barrier barrier;

  /**
   * A nested SearchBarBinding over the R.id.searchBar child; its views are reached as startButton,
   * searchField and endButton.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final SwipeRefreshContainer swipeRefresh;

  @NonNull
  public final MaterialTextView titleText;

  private SwipeRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding includedBar, @NonNull Barrier barrier,
      @NonNull MaterialTextView titleText, @NonNull SearchBarBinding searchBar,
      @NonNull SwipeRefreshContainer swipeRefresh, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.barrier = barrier;
    this.searchBar = searchBar;
    this.contentContainer = contentContainer;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.includedBar;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // This runs before the barrier lookup, so anything AppBarBinding.bind throws surfaces ahead
      // of any missing id later in this list.
      AppBarBinding binding_includedBar = AppBarBinding.bind(includedBar);

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // titleText is looked up under R.id.messageText; renaming either side must keep this pairing.
      id = R.id.messageText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // SearchBarBinding.bind throws on its own missing children, and that exception bypasses this
      // block's handler. The message then names the inner id, such as R.id.searchField, not
      // R.id.searchBar.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.swipeRefresh;
      SwipeRefreshContainer swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // These buttons use the action button ids, not R.id.firstButton and R.id.secondButton.
      id = R.id.firstActionButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondActionButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Each nested binding was built only after its root view was found, so neither is null here.
      return new SwipeRefreshBinding((ConstraintLayout) rootView, binding_includedBar, barrier,
          titleText, binding_searchBar, swipeRefresh, firstButton, secondButton, contentContainer);
    }
    // Only misses in this method's own lookups reach here, for example a layout without
    // R.id.contentContainer after all seven earlier checks pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
