/*
 * Binds a ConstraintLayout-rooted screen made of an included app bar, an action button, a
 * ScaffoldView and a RecyclerView. bind resolves the toolbar include first and converts it with
 * AppBarBinding.bind, then checks the three direct views in order. The first absent id is thrown
 * as a NullPointerException naming it; success yields an instance with all four references set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvinex.R;
import app.binding2.AppBarBinding;
import com.valvinex.components.views.ScaffoldView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScaffoldRecyclerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final RecyclerView recyclerView;

  public final ScaffoldView scaffold;

  /**
   * Nested binding for the view found under R.id.toolbarInclude.
   */
  public final AppBarBinding toolbarBinding;

  /**
   * Arguments follow field order, not lookup order: bind passes actionButton, recyclerView and
   * scaffold, with the toolbar binding last.
   */
  private ScaffoldRecyclerBinding(ConstraintLayout rootView,
      MaterialButton actionButton, RecyclerView recyclerView,
      ScaffoldView scaffold, AppBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.scaffold = scaffold;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: with scaffold and recyclerView both absent, the exception names scaffold, which is
   * reached first. The AppBarBinding built before these checks is then discarded.
   */
  public static ScaffoldRecyclerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbarInclude;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      AppBarBinding binding_toolbarBinding = AppBarBinding.bind(toolbarBinding);

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scaffold;
      ScaffoldView scaffold = ViewBindings.findChildViewById(rootView, id);
      if (scaffold == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ScaffoldRecyclerBinding((ConstraintLayout) rootView, actionButton, recyclerView,
          scaffold, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
