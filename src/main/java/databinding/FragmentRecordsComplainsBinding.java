/*
 * Binds a ConstraintLayout-rooted list screen made of an included app bar, a MaterialButton and a
 * RecyclerView. bind first resolves the toolbar include and wraps it with AppBarBinding.bind, then
 * checks the button and the list. The first absent id becomes a NullPointerException carrying its
 * resource name.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvinex.R;
import app.binding2.AppBarBinding;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecordsComplainsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.listActionButton.
   */
  public final MaterialButton complains;

  public final RecyclerView recyclerView;

  /**
   * Nested binding for the view under R.id.toolbarInclude, exposed under this field name.
   */
  public final AppBarBinding appBarLayout;

  private FragmentRecordsComplainsBinding(ConstraintLayout rootView,
      MaterialButton actionButton, RecyclerView recyclerView,
      AppBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.complains = actionButton;
    this.recyclerView = recyclerView;
    this.appBarLayout = toolbarBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: with listActionButton absent, the app bar binding is built and then dropped before
   * the exception is thrown. A missing toolbarInclude is reported before either direct view is
   * checked.
   */
  public static FragmentRecordsComplainsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbarInclude;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      AppBarBinding binding_toolbarBinding = AppBarBinding.bind(toolbarBinding);

      id = R.id.listActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentRecordsComplainsBinding((ConstraintLayout) rootView, actionButton, recyclerView,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
