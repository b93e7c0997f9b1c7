/*
 * Binds a LinearLayout-rooted layout with a title, a RecyclerView and a trailing text. bind
 * resolves list_title, recycler and subtitle in that order and reports the first missing one by
 * resource name in a NullPointerException. inflate builds the layout detached and attaches it only
 * when asked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/** Two texts and recycler view */
public final class LinearTextRecyclerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Holds the TextView with ID list_title.
   */
  @NonNull public final TextView title;

  @NonNull public final RecyclerView recycler;

  /**
   * Holds the TextView with ID subtitle.
   */
  @NonNull public final TextView disclaimer;

  private LinearTextRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.title = titleView;
    this.recycler = recyclerView;
    this.disclaimer = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. It must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.linear_text_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException.
      return new LinearTextRecyclerBinding((LinearLayout) rootView, titleView, recyclerView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
