/*
 * View binding for the action card layout: inflate builds the view tree detached, optionally adds
 * it to the parent, then bind looks up each required child by ID and wraps them. The root itself
 * serves as the card, so rootView and card hold the same MaterialCardView. The lookup stops at the
 * first missing child and raises a NullPointerException naming that ID's resource.
 */
package app.ui.bindings;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActionCardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private ActionCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button,
                              @NonNull MaterialCardView card, @NonNull TextView title,
                              @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.button = button;
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the view is added by hand below; parent must be
        // non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.action_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionCardBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view that was not
        // found, so the code after it can report that ID.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // No lookup is made for the card: the root is cast, so bind throws ClassCastException
            // if rootView is not a MaterialCardView.
            MaterialCardView card = (MaterialCardView) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The subtitle uses R.id.text, the same ID that CardBinding uses for its title.
            id = R.id.text;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new ActionCardBinding((MaterialCardView) rootView, button, card, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
