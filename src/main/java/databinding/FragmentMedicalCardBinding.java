/*
 * Binds the medical card layout: a CoordinatorLayout root, an included app bar, an extended
 * floating action button, a fragment container and a ComposeView. bind checks the children in
 * order and stops at the first missing one. It passes the app bar include to AppBarBinding.bind
 * and uses the root itself as contentCoordinator instead of looking it up.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.binding2.AppBarBinding;
import com.valvinex.R;

public final class FragmentMedicalCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ComposeView composeView;

  /**
   * appBarLayout receives the AppBarBinding built from the view with id appBarLayout, and
   * contentCoordinator receives the root.
   */
  private FragmentMedicalCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding includedToolbar, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull ExtendedFloatingActionButton fab, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.appBarLayout = includedToolbar;
    this.contentCoordinator = contentCoordinator;
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicalCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Only the include's presence is checked here. AppBarBinding.bind then receives it, and any
      // exception it throws propagates out of this method.
      id = R.id.appBarLayout;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      AppBarBinding binding_includedToolbar = AppBarBinding.bind(includedToolbar);

      // This is not a lookup, so contentCoordinator can never be reported as missing. A root of
      // another type throws ClassCastException here, before fab is checked.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // rootView is passed both as the root and as contentCoordinator, so getRoot() and
      // contentCoordinator are the same object.
      return new FragmentMedicalCardBinding((CoordinatorLayout) rootView, binding_includedToolbar,
          contentCoordinator, fab, fragmentContainer, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
