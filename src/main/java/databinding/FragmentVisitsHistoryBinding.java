/*
 * Wraps a layout whose root view is itself a SwipeRefreshContainer. bind performs no child lookups
 * and exposes that single root through both getRoot and swipeRefresh.
 */
package databinding;

import android.view.View;

import com.valvinex.components.views.SwipeRefreshContainer;
import androidx.viewbinding.ViewBinding;

public final class FragmentVisitsHistoryBinding implements ViewBinding {
  private final SwipeRefreshContainer rootView;

  public final SwipeRefreshContainer swipeRefresh;

  private FragmentVisitsHistoryBinding(SwipeRefreshContainer rootView,
      SwipeRefreshContainer swipeRefresh) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public SwipeRefreshContainer getRoot() {
    return rootView;
  }

  public static FragmentVisitsHistoryBinding bind(View rootView) {
    // A null root fails at once with the parameter name as the message; any other View type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwipeRefreshContainer swipeRefresh = (SwipeRefreshContainer) rootView;

    return new FragmentVisitsHistoryBinding((SwipeRefreshContainer) rootView, swipeRefresh);
  }
}
