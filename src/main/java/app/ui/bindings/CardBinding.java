/*
 * View binding for the card layout, pairing a MaterialCardView root with a divider view, an icon
 * image and a text view. inflate builds the tree detached and optionally attaches it to the
 * parent, then bind resolves the children in order and reports the first missing one as a
 * NullPointerException carrying its resource name.
 */
package app.ui.bindings;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final View darkening;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * Constructor parameters map to differently named fields: divider becomes darkening and icon
     * becomes image.
     */
    private CardBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
                        @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.darkening = divider;
        this.image = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The divider is typed as a plain View, so any view under this ID is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The title field is looked up under R.id.text, not under a title ID.
            id = R.id.text;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a MaterialCardView throws
            // ClassCastException.
            return new CardBinding((MaterialCardView) rootView, divider, icon, title);
        }
        // getResourceName turns the failing numeric ID into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
