/*
 * Binds a screen layout made of an included app bar and a FragmentContainerView under a
 * ConstraintLayout root. bind first finds the include by id and wraps it with AppBarBinding.bind,
 * then finds the container. A missing id ends in a NullPointerException naming it; success yields
 * an instance holding both plus the root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.valvinex.R;
import app.binding2.AppBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  /**
   * Nested binding for the included toolbar, built from the view found under R.id.toolbarInclude;
   * it is a binding object, not a view.
   */
  public final AppBarBinding toolbarBinding;

  private FragmentContainerBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainer, AppBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentContainerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbarInclude;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The nested bind runs before fragmentContainer is checked, so any exception it throws
      // surfaces even when fragmentContainer is also absent.
      AppBarBinding binding_toolbarBinding = AppBarBinding.bind(toolbarBinding);

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new FragmentContainerBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
