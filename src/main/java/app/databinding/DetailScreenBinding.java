/*
 * Holds direct references to the views of a detail screen whose root is a ConstraintLayout, so
 * callers can reach them without repeated lookups. It offers only bind, so the caller must inflate
 * or obtain the root view first. bind finds each required child by resource id under that root,
 * wraps three included sub-layouts in IconLabelBinding, HeaderItemBinding and TitlePairBinding,
 * and passes everything to the private constructor. bind either returns a binding with every field
 * set or throws on the first missing view, and afterwards the object is only read through getRoot
 * and its public final fields.
 */
package app.databinding;

import com.valvinex.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.PrimaryHeaderView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DetailScreenBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; its type is ConstraintLayout because bind casts
     * the passed root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card;

    /**
     * Wraps the view found under R.id.footerSection; reach that included layout's own views
     * through this binding.
     */
    @NonNull
    public final TitlePairBinding footerSection;

    /**
     * A ConstraintLayout Group applies the visibility set on it to each view it references, so
     * toggle that set of views through the group rather than one by one.
     */
    @NonNull
    public final Group composeGroup;

    @NonNull
    public final Group group;

    /**
     * Its icon and label are looked up inside the infoSection view only, not across the whole
     * screen.
     */
    @NonNull
    public final IconLabelBinding infoSection;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final HeaderItemBinding statusSection;

    /**
     * Found under R.id.primaryHeader, not under an id named header, so search the layout by that
     * id when changing it.
     */
    @NonNull
    public final PrimaryHeaderView header;

    @NonNull
    public final ComposeView bottomCompose;

    @NonNull
    public final ComposeView topCompose;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    /**
     * Parameter order differs from the field order and is exactly the order bind passes arguments
     * in. Several parameters share a type (four View, four TextView, two RecyclerView, two
     * MaterialButton, two ComposeView and two Group), so a swapped argument still compiles and
     * silently wires the wrong view to a field.
     */
    private DetailScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton primaryButton, @NonNull IconLabelBinding infoSection,
            @NonNull MaterialCardView card, @NonNull MaterialButton secondaryButton,
            @NonNull TextView titleText, @NonNull HeaderItemBinding statusSection,
            @NonNull TextView subtitleText, @NonNull View divider1, @NonNull View divider2,
            @NonNull View divider3, @NonNull View divider4, @NonNull RecyclerView itemList,
            @NonNull Group group, @NonNull TitlePairBinding footerSection,
            @NonNull ComposeView topCompose, @NonNull ComposeView bottomCompose,
            @NonNull Group composeGroup, @NonNull PrimaryHeaderView header,
            @NonNull TextView caption, @NonNull RecyclerView secondList,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.infoSection = infoSection;
        this.card = card;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.statusSection = statusSection;
        this.subtitleText = subtitleText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.itemList = itemList;
        this.group = group;
        this.footerSection = footerSection;
        this.topCompose = topCompose;
        this.bottomCompose = bottomCompose;
        this.composeGroup = composeGroup;
        this.header = header;
        this.caption = caption;
        this.secondList = secondList;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the inflated root of the matching layout; the cast at the end throws
     * ClassCastException if it is not a ConstraintLayout. Lookups run in the constructor's
     * parameter order and stop at the first null, so only one missing id is reported even when
     * several are absent.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported by name.
        int id;
        // Every missing view leaves this labeled block through break, and only the full success
        // path returns from inside it, so code after the block always runs with id holding the
        // lookup that failed.
        missingId: {
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.infoSection;
            View infoSection = ViewBindings.findChildViewById(rootView, id);
            if (infoSection == null) {
                break missingId;
            }
            // The nested binding is built as soon as its container is found, so a view missing
            // inside that included layout makes IconLabelBinding.bind throw with its own id before
            // card and the later top-level ids are checked.
            IconLabelBinding binding_infoSection = IconLabelBinding.bind(infoSection);

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.statusSection;
            View statusSection = ViewBindings.findChildViewById(rootView, id);
            if (statusSection == null) {
                break missingId;
            }
            // HeaderItemBinding.bind looks up headerTitle and headerText inside this view and can
            // throw for either before subtitleText is searched.
            HeaderItemBinding binding_statusSection = HeaderItemBinding.bind(statusSection);

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.footerSection;
            View footerSection = ViewBindings.findChildViewById(rootView, id);
            if (footerSection == null) {
                break missingId;
            }
            // As with the other included layouts, TitlePairBinding.bind runs here and its own
            // failure stops the lookups that follow.
            TitlePairBinding binding_footerSection = TitlePairBinding.bind(footerSection);

            id = R.id.topCompose;
            ComposeView topCompose = ViewBindings.findChildViewById(rootView, id);
            if (topCompose == null) {
                break missingId;
            }

            id = R.id.bottomCompose;
            ComposeView bottomCompose = ViewBindings.findChildViewById(rootView, id);
            if (bottomCompose == null) {
                break missingId;
            }

            id = R.id.composeGroup;
            Group composeGroup = ViewBindings.findChildViewById(rootView, id);
            if (composeGroup == null) {
                break missingId;
            }

            id = R.id.primaryHeader;
            PrimaryHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.secondList;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The three nested bindings are passed in place of their raw container views, in the
            // same positions the constructor declares.
            return new DetailScreenBinding((ConstraintLayout) rootView, primaryButton,
                    binding_infoSection, card, secondaryButton, titleText, binding_statusSection,
                    subtitleText, divider1, divider2, divider3, divider4, itemList, group,
                    binding_footerSection, topCompose, bottomCompose, composeGroup, header, caption,
                    secondList, footerText);
        }
        // getResourceName turns the int id into a full name of the form package:id/entry, so a
        // missing caption is reported as package:id/caption; an id unknown to those resources
        // makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
