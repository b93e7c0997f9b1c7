/*
 * Exposes the list view and Compose host view inside a CardView root. bind finds card_list and
 * then card_compose by id. It returns the binding when both exist and otherwise throws a
 * NullPointerException naming the first id that was absent.
 */
package binding;

import com.valvinex.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding implements ViewBinding {
  private final CardView rootView;

  public final RecyclerView categories;

  public final ComposeView compose;

  private CardListBinding(@NonNull CardView rootView, @NonNull RecyclerView list,
      @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.categories = list;
    this.compose = compose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // Example: if card_list is present but card_compose is not, id holds card_compose when the
    // block is left, so that is the name reported.
    missingId: {
      id = R.id.card_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.card_compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // The root itself must be a CardView; it is cast, not looked up.
      return new CardListBinding((CardView) rootView, list, compose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
