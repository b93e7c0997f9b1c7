/*
 * Wraps the views of the franchise_item layout, whose root is an UnPressableConstraintLayout, in
 * one object of typed references. inflate builds the layout from a LayoutInflater and passes the
 * new root to bind. bind looks each required child up by id, wraps the header and footer
 * sub-layouts in ItemBinding and TextBinding, and calls the private constructor. A missing view
 * makes bind throw on the first one it finds absent, so any returned binding has every field set.
 */
package app.databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.UnPressableConstraintLayout;
import com.valvinex.franchise.views.FranchisesView;
import com.google.android.material.chip.Chip;

public final class FranchiseItemBinding implements ViewBinding {
    @NonNull
    private final UnPressableConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier barrierBottom;

    @NonNull
    public final Barrier barrierEnd;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ItemBinding header;

    @NonNull
    public final ImageView onHold;

    @NonNull
    public final ImageView clinicLogo;

    @NonNull
    public final TextView clinicTitleTextView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final Chip price;

    @NonNull
    public final FranchisesView franchises;

    @NonNull
    public final TextBinding footer;

    @NonNull
    public final TextView dateTimeTextView;

    /**
     * Parameters are named after the layout ids while fields use other names: icon is stored in
     * onHold, title in dateTimeTextView, subtitle in clinicTitleTextView, logo in clinicLogo and
     * chip in price. Three Barrier and two TextView parameters share types, so each position must
     * match bind's call exactly or views end up in the wrong fields without a compile error.
     */
    private FranchiseItemBinding(@NonNull UnPressableConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull ImageView icon,
            @NonNull FrameLayout container, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull ItemBinding header, @NonNull FranchisesView franchises,
            @NonNull ImageView logo, @NonNull TextBinding footer, @NonNull Chip chip,
            @NonNull Barrier barrierBottom, @NonNull Space spacer, @NonNull Barrier barrierEnd) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.onHold = icon;
        this.container = container;
        this.dateTimeTextView = title;
        this.clinicTitleTextView = subtitle;
        this.header = header;
        this.franchises = franchises;
        this.clinicLogo = logo;
        this.footer = footer;
        this.price = chip;
        this.barrierBottom = barrierBottom;
        this.spacer = spacer;
        this.barrierEnd = barrierEnd;
    }

    @Override
    @NonNull
    public UnPressableConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot set to false, so a given parent only supplies the layout
     * parameters. When attachToParent is true, the root is then added to parent in a separate
     * step. bind runs on the new root, so its lookups search only this item's views and not the
     * parent's.
     */
    @NonNull
    public static FranchiseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.franchise_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be an UnPressableConstraintLayout, or the cast in the final return throws
     * ClassCastException.
     */
    @NonNull
    public static FranchiseItemBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported by name.
        int id;
        // Each missing view leaves the block through break, and only the success path returns
        // inside it, so the code after it runs with id set to the failed lookup.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The inner bind runs at once; a view missing inside header makes ItemBinding.bind
            // throw before franchises and the later ids are checked.
            ItemBinding binding_header = ItemBinding.bind(header);

            id = R.id.franchises;
            FranchisesView franchises = ViewBindings.findChildViewById(rootView, id);
            if (franchises == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Likewise, TextBinding.bind may throw on its own ids before chip, barrierBottom,
            // spacer and barrierEnd are looked up.
            TextBinding binding_footer = TextBinding.bind(footer);

            id = R.id.chip;
            Chip chip = ViewBindings.findChildViewById(rootView, id);
            if (chip == null) {
                break missingId;
            }

            id = R.id.barrierBottom;
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.barrierEnd;
            Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierEnd == null) {
                break missingId;
            }

            // The raw header and footer views are replaced here by their bindings, matching the
            // constructor's parameter positions.
            return new FranchiseItemBinding((UnPressableConstraintLayout) rootView, barrier, icon,
                    container, title, subtitle, binding_header, franchises, logo, binding_footer, chip,
                    barrierBottom, spacer, barrierEnd);
        }
        // Converts the failing id into its package:type/entry name for the message, for example
        // package:id/chip when the chip is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
