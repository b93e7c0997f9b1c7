/*
 * Ties the main activity's layout to typed fields. inflate builds the view tree detached,
 * optionally adds it to the parent, then hands it to bind, which finds the three containers and
 * throws if any is absent. The root CoordinatorLayout is exposed both through getRoot and as the
 * public rootView field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/**
 * A view binding class for activity_main, whose root is a {@link CoordinatorLayout} with the id
 * rootView.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final FrameLayout collapsedCallFragmentContainer;

  @NonNull
  public final FragmentContainerView fragmentNavHost;

  @NonNull
  public final FrameLayout noInternetViewContainer;

  /**
   * Holds the same object as root, because bind passes the cast root view for both.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  private ActivityMainBinding(@NonNull CoordinatorLayout root,
      @NonNull FrameLayout collapsedCallFragmentContainer,
      @NonNull FragmentContainerView fragmentNavHost,
      @NonNull FrameLayout noInternetViewContainer, @NonNull CoordinatorLayout rootView) {
    this.root = root;
    this.collapsedCallFragmentContainer = collapsedCallFragmentContainer;
    this.fragmentNavHost = fragmentNavHost;
    this.noInternetViewContainer = noInternetViewContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets bind run on the returned root in both
    // cases. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order and stop at the first missing view, whose id the exception names.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsedCallFragmentContainer;
      FrameLayout collapsedCallFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsedCallFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragmentNavHost;
      FragmentContainerView fragmentNavHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNavHost == null) {
        break missingId;
      }

      id = R.id.noInternetViewContainer;
      FrameLayout noInternetViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetViewContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      return new ActivityMainBinding(rootView_, collapsedCallFragmentContainer, fragmentNavHost,
          noInternetViewContainer, rootView_);
    }
    // id still holds the last id tried, which is the missing one; for example, it is
    // fragmentNavHost when the first container was found and the nav host was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
