/*
 * Binds a ConstraintLayout-rooted issuing screen: an included app bar, a ComposeView, a constraint
 * Group, a TextView, a MaterialButton, and four more included rows each wrapped in its own binding
 * class. bind performs nine lookups in a fixed chain. Each included view is handed to its
 * binding's bind as soon as it is found, so a failure inside an include surfaces before any later
 * lookup. The binding is built only when all nine resolve, and the final throw otherwise reports
 * the first missing id.
 */
package com.valvinex.android.cynoTro.databinding;

import binding2.SingleButtonBinding;
import binding2.CheckFieldsBinding;
import binding2.EmptyBinding;

import app.binding2.AppBarBinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIssueCynoTroBinding implements ViewBinding {
    /**
     * companyPays holds the Group under R.id.benefitsGroup. A ConstraintLayout Group sets the
     * visibility of the views it references, so toggling this field affects those views together.
     */
    public final Group companyPays;
    public final TextView description;
    /**
     * issue holds the MaterialButton under R.id.detailsButton.
     */
    public final MaterialButton issue;
    private final ConstraintLayout rootView;
    /**
     * composeContainer is the ComposeView under R.id.composeContainer, where Compose content can
     * be set from the view side.
     */
    public final ComposeView composeContainer;
    public final AppBarBinding appbar;
    /**
     * policyFormRelativeOrFriend wraps R.id.firstCheckFields and policyFormSelf wraps
     * R.id.secondCheckFields. Both use CheckFieldsBinding.
     */
    public final CheckFieldsBinding policyFormRelativeOrFriend;
    public final CheckFieldsBinding policyFormSelf;
    /**
     * firstFieldRow wraps R.id.singleButtonRow via SingleButtonBinding, and secondFieldRow wraps
     * R.id.emptyRow via EmptyBinding.
     */
    public final SingleButtonBinding firstFieldRow;
    public final EmptyBinding secondFieldRow;

    /**
     * Both CheckFieldsBinding parameters share a type, so their order here and in the call inside
     * bind must agree, or the two check rows would swap fields without a compile error.
     */
    private FragmentIssueCynoTroBinding(ConstraintLayout rootView, AppBarBinding includedHeader, ComposeView composeContainer, Group benefitsGroup, TextView descriptionText, MaterialButton detailsButton, CheckFieldsBinding firstCheckboxRow, CheckFieldsBinding secondCheckboxRow, SingleButtonBinding firstFieldRow, EmptyBinding secondFieldRow) {
        super();
        this.rootView = rootView;
        this.appbar = includedHeader;
        this.composeContainer = composeContainer;
        this.companyPays = benefitsGroup;
        this.description = descriptionText;
        this.issue = detailsButton;
        this.policyFormRelativeOrFriend = firstCheckboxRow;
        this.policyFormSelf = secondCheckboxRow;
        this.firstFieldRow = firstFieldRow;
        this.secondFieldRow = secondFieldRow;
    }

    public static FragmentIssueCynoTroBinding bind(View view) {
        // The lookup order is appBar, composeContainer, benefitsGroup, description, detailsButton,
        // firstCheckFields, secondCheckFields, singleButtonRow, emptyRow. When several views are
        // absent, the first in this order is the one reported.
        int id = R.id.appBar;
        View headerView = ViewBindings.findChildViewById(view, id);
        if(headerView != null) {
            AppBarBinding includedHeader = AppBarBinding.bind(headerView);
            id = R.id.composeContainer;
            ComposeView composeContainer = (ComposeView)ViewBindings.findChildViewById(view, id);
            if(composeContainer != null) {
                id = R.id.benefitsGroup;
                Group benefitsGroup = (Group)ViewBindings.findChildViewById(view, id);
                if(benefitsGroup != null) {
                    id = R.id.description;
                    TextView descriptionText = (TextView)ViewBindings.findChildViewById(view, id);
                    if(descriptionText != null) {
                        id = R.id.detailsButton;
                        MaterialButton detailsButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                        if(detailsButton != null) {
                            id = R.id.firstCheckFields;
                            View firstCheckboxView = ViewBindings.findChildViewById(view, id);
                            if(firstCheckboxView != null) {
                                // The two check-field rows are bound separately, one per include,
                                // so each field gets its own set of inner views.
                                CheckFieldsBinding firstCheckboxRow = CheckFieldsBinding.bind(firstCheckboxView);
                                id = R.id.secondCheckFields;
                                View secondCheckboxView = ViewBindings.findChildViewById(view, id);
                                if(secondCheckboxView != null) {
                                    CheckFieldsBinding secondCheckboxRow = CheckFieldsBinding.bind(secondCheckboxView);
                                    id = R.id.singleButtonRow;
                                    View firstFieldView = ViewBindings.findChildViewById(view, id);
                                    if(firstFieldView != null) {
                                        SingleButtonBinding firstFieldRow = SingleButtonBinding.bind(firstFieldView);
                                        id = R.id.emptyRow;
                                        View secondFieldView = ViewBindings.findChildViewById(view, id);
                                        if(secondFieldView != null) {
                                            EmptyBinding secondFieldRow = EmptyBinding.bind(secondFieldView);
                                            // The cast requires the bound root to be a
                                            // ConstraintLayout, otherwise ClassCastException is
                                            // thrown.
                                            return new FragmentIssueCynoTroBinding(((ConstraintLayout)view), includedHeader, composeContainer, benefitsGroup, descriptionText, detailsButton, firstCheckboxRow, secondCheckboxRow, firstFieldRow, secondFieldRow);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only when one of the nine outer lookups returned null. For example,
        // with R.id.emptyRow absent, all eight earlier lookups and binds have run, and the message
        // names emptyRow.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
