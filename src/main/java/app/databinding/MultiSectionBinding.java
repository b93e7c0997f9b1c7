/*
 * Binds a screen built from four included layouts (toolbar, header, content and footer) under a
 * ConstraintLayout root. bind finds each include by id and immediately wraps it with that layout's
 * own bind, so nested bindings are built in toolbar, header, content, footer order. The first
 * absent id ends in a NullPointerException naming it. Otherwise the four nested bindings go to the
 * private constructor, and the class holds no direct view fields beyond the root.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.R;
import app.binding2.AppBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiSectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the view under R.id.headerInclude; contentBinding and footerBinding
   * come from R.id.contentInclude and R.id.footerInclude.
   */
  public final HeaderItemBinding headerBinding;

  public final FranchisesScreenBinding contentBinding;

  public final ClinicDetailsBinding footerBinding;

  public final AppBarBinding toolbarBinding;

  private MultiSectionBinding(ConstraintLayout rootView,
      HeaderItemBinding headerBinding,
      FranchisesScreenBinding contentBinding, ClinicDetailsBinding footerBinding,
      AppBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each nested bind runs before the next id is looked up, so an exception raised inside
   * HeaderItemBinding.bind appears ahead of any check on contentInclude or footerInclude. Example:
   * a missing footerInclude is reported only after three nested bindings have been created, and
   * those are then discarded.
   */
  public static MultiSectionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbarInclude;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      AppBarBinding binding_toolbarBinding = AppBarBinding.bind(toolbarBinding);

      id = R.id.headerInclude;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      HeaderItemBinding binding_headerBinding = HeaderItemBinding.bind(headerBinding);

      id = R.id.contentInclude;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      FranchisesScreenBinding binding_contentBinding = FranchisesScreenBinding.bind(contentBinding);

      id = R.id.footerInclude;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ClinicDetailsBinding binding_footerBinding = ClinicDetailsBinding.bind(footerBinding);

      return new MultiSectionBinding((ConstraintLayout) rootView, binding_headerBinding,
          binding_contentBinding, binding_footerBinding, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
