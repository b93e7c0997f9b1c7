/*
 * Wraps a layout from R.layout.recycler_view whose root is a RecyclerView, exposed both as root
 * and as list. inflate creates the view and optionally attaches it, and bind null-checks and casts
 * it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

/**
 * A view binding class for a layout whose root is a {@link RecyclerView}.
 */
public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  /**
   * Same instance as root; bind finds no child by id.
   */
  @NonNull
  public final RecyclerView list;

  private RecyclerViewBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. The view is attached through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView list = (RecyclerView) rootView;

    return new RecyclerViewBinding((RecyclerView) rootView, list);
  }
}
