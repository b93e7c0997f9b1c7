/*
 * Binds the five views of the primary header layout: the title, the description, the show-all
 * container, and that container's text and counter. inflate adds the layout straight into a given
 * parent and then binds that parent. bind looks up each view by id under whatever root it gets,
 * and builds the binding only when all five are found. The first id that is not found ends the
 * lookup with a NullPointerException naming that id's resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/** Title, description and the show-all button of PrimaryHeaderView */
public final class PrimaryHeaderBinding implements ViewBinding {
  /**
   * Views of view_primary_header, rooted at the parent they were inflated into.
   */
  @NonNull private final View rootView;

  @NonNull public final TextView title;

  @NonNull public final TextView description;

  @NonNull public final LinearLayout showAll;

  @NonNull public final TextView showAllText;

  @NonNull public final TextView showAllCounter;

  /**
   * Private, so instances come only from bind, and only after every view was found; none of the
   * public fields can then be null.
   */
  private PrimaryHeaderBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView description, @NonNull LinearLayout showAll, @NonNull TextView showAllText, @NonNull TextView showAllCounter) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.showAll = showAll;
    this.showAllText = showAllText;
    this.showAllCounter = showAllCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the parent passed to inflate, or the view passed to bind, not a view from inside the
    // layout.
    return rootView;
  }

  @NonNull
  public static PrimaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land directly in parent, so parent is what gets bound.
    inflater.inflate(R.layout.view_primary_header, parent);
    return bind(parent);
  }

  @NonNull
  public static PrimaryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view that was not
    // found; the order of checks is title, description, showAll, showAllText, showAllCounter.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.showAll;
      LinearLayout showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.showAllText;
      TextView showAllText = ViewBindings.findChildViewById(rootView, id);
      if (showAllText == null) {
        break missingId;
      }

      id = R.id.showAllCounter;
      TextView showAllCounter = ViewBindings.findChildViewById(rootView, id);
      if (showAllCounter == null) {
        break missingId;
      }

      return new PrimaryHeaderBinding(rootView, title, description, showAll, showAllText, showAllCounter);
    }
    // Reached only through a break; turns the id left by the failed lookup into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
