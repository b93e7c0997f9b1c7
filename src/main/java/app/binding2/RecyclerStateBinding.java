/*
 * Binds a layout inflated into a caller-supplied parent that shows a RecyclerView together with a
 * StateView. inflate attaches the content to parent and binds parent as the root. bind requires
 * both the list and state_view children and throws naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.StateView;

import com.valvinex.R;

/** Recycler with state view */
public final class RecyclerStateBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final StateView state;

  private RecyclerStateBinding(@NonNull View rootView, @NonNull RecyclerView listView, @NonNull
      StateView stateView) {
    this.rootView = rootView;
    this.recyclerView = listView;
    this.state = stateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children directly under parent, so parent is the root that bind
    // searches.
    inflater.inflate(R.layout.recycler_state, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Checked after list, so if both are missing the error names list.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new RecyclerStateBinding(rootView, listView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
