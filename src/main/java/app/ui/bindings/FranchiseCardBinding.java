/*
 * View binding for the franchise card layout: inflate builds the tree detached, optionally adds it
 * to the parent, and bind finds seven required children under a MaterialCardView root. Lookups run
 * in a fixed order and stop at the first missing view, whose resource name goes into a
 * NullPointerException. Several fields take views whose IDs differ from the field names, so the ID
 * behind each is noted at its lookup.
 */
package app.ui.bindings;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.franchise.views.FranchisesView;
import com.google.android.material.card.MaterialCardView;

public final class FranchiseCardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final FrameLayout onlineVisitContainer;

    @NonNull
    public final TextView dateTimeTextView;

    @NonNull
    public final TextView specialtyTextView;

    @NonNull
    public final FranchisesView franchiseView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView clinicTitleTextView;

    /**
     * Fields are filled by position, so renaming or reordering parameters changes which view each
     * field holds.
     */
    private FranchiseCardBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout container,
                                 @NonNull TextView nameText, @NonNull TextView descriptionText,
                                 @NonNull FranchisesView franchises, @NonNull LinearLayout infoLayout,
                                 @NonNull TextView priceText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.onlineVisitContainer = container;
        this.dateTimeTextView = nameText;
        this.specialtyTextView = descriptionText;
        this.franchiseView = franchises;
        this.infoLayout = infoLayout;
        this.priceText = priceText;
        this.clinicTitleTextView = statusText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FranchiseCardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.franchise_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FranchiseCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container lookup is typed as FrameLayout; a view of another type under this ID
            // fails the generic assignment with ClassCastException.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The view found under nameText is stored as dateTimeTextView.
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The view found under descriptionText is stored as specialtyTextView.
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Looked up under R.id.cardFranchises, while ProfileFormBinding finds its
            // FranchisesView under R.id.franchises.
            id = R.id.cardFranchises;
            FranchisesView franchises = ViewBindings.findChildViewById(rootView, id);
            if (franchises == null) {
                break missingId;
            }

            // infoLayout and priceText keep the same names as their IDs.
            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // The view found under statusText is stored as clinicTitleTextView.
            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root is cast unchecked to MaterialCardView and is not itself one of the
            // looked-up children.
            return new FranchiseCardBinding((MaterialCardView) rootView, container, nameText,
                    descriptionText, franchises, infoLayout, priceText, statusText);
        }
        // Reached only through a break, so id names the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
