/*
 * Binds a list screen: an app bar sub-layout, a header icon, a RecyclerView and a StateView under
 * a ConstraintLayout root. bind looks them up by id in that order and wraps the app bar view in
 * its own binding. It returns the binding, or throws naming the first id that was absent.
 */
package binding;

import com.valvinex.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.valvinex.components.views.StateView;

public final class ListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarBinding header;

  public final ImageView icon;

  public final RecyclerView list;

  public final StateView stateView;

  private ListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding header,
      @NonNull ImageView icon, @NonNull RecyclerView list, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.list = list;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // The lookup order is app_bar, header_icon, recycler_list, list_state_view. id holds the id
    // being tried, so the exception after the block names it.
    missingId: {
      id = R.id.app_bar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The app bar is bound immediately, before the other lookups. If AppBarBinding.bind throws,
      // it does so before header_icon is checked.
      AppBarBinding binding_header = AppBarBinding.bind(header);

      id = R.id.header_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ListBinding((ConstraintLayout) rootView, binding_header, icon, list, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
