/*
 * Binds a ConstraintLayout-rooted layout with a CellTitleSubtitleView, four PerkViews, a
 * MaterialButton and an included app bar. bind looks up seven children in a fixed order that
 * differs from both the field order and the constructor order. It builds the binding only when
 * every lookup succeeds, and otherwise throws naming the first absent id.
 */
package com.valvinex.android.cynoTro.databinding;


import app.binding2.AppBarBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.components.views.CellTitleSubtitleView;
import com.valvinex.cynoTro.views.PerkView;
import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCynoTroConditionsBinding implements ViewBinding {
    /**
     * issueButton holds the view under R.id.perkListButton.
     */
    public final MaterialButton issueButton;
    /**
     * The PerkView fields map from ids as follows: ammountView from R.id.firstPerk, periodView
     * from R.id.secondItem, regionView from R.id.thirdPerk, and serviceAvailabilityView from
     * R.id.fourthPerk.
     */
    public final PerkView ammountView;
    public final AppBarBinding appbar;
    public final PerkView periodView;
    public final PerkView serviceAvailabilityView;
    private final ConstraintLayout rootView;
    public final PerkView regionView;
    /**
     * allConditionsView is the view under R.id.titleCell.
     */
    public final CellTitleSubtitleView allConditionsView;

    /**
     * The arguments arrive in a different order from the field declarations. Because four PerkView
     * parameters share a type, swapping two in the call inside bind would compile and silently
     * misassign them.
     */
    private FragmentCynoTroConditionsBinding(ConstraintLayout rootView, CellTitleSubtitleView titleView, PerkView firstPerk, AppBarBinding headerDivider, MaterialButton actionButton, PerkView secondPerk, PerkView thirdPerk, PerkView fourthPerk) {
        super();
        this.rootView = rootView;
        this.allConditionsView = titleView;
        this.ammountView = firstPerk;
        this.appbar = headerDivider;
        this.issueButton = actionButton;
        this.periodView = secondPerk;
        this.regionView = thirdPerk;
        this.serviceAvailabilityView = fourthPerk;
    }

    public static FragmentCynoTroConditionsBinding bind(View view) {
        // Lookup order is titleCell, firstPerk, appBar, perkListButton, secondItem, thirdPerk,
        // fourthPerk, and this order decides which id is reported when several are missing.
        int id = R.id.titleCell;
        CellTitleSubtitleView titleView = (CellTitleSubtitleView)ViewBindings.findChildViewById(view, id);
        if(titleView != null) {
            id = R.id.firstPerk;
            PerkView firstPerk = (PerkView)ViewBindings.findChildViewById(view, id);
            if(firstPerk != null) {
                id = R.id.appBar;
                View headerView = ViewBindings.findChildViewById(view, id);
                if(headerView != null) {
                    // The app bar is bound third, after two lookups have already succeeded. A
                    // failure inside AppBarBinding.bind therefore happens before the button and
                    // the remaining perks are checked.
                    AppBarBinding headerDivider = AppBarBinding.bind(headerView);
                    id = R.id.perkListButton;
                    MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                    if(actionButton != null) {
                        id = R.id.secondItem;
                        PerkView secondPerk = (PerkView)ViewBindings.findChildViewById(view, id);
                        if(secondPerk != null) {
                            id = R.id.thirdPerk;
                            PerkView thirdPerk = (PerkView)ViewBindings.findChildViewById(view, id);
                            if(thirdPerk != null) {
                                id = R.id.fourthPerk;
                                PerkView fourthPerk = (PerkView)ViewBindings.findChildViewById(view, id);
                                if(fourthPerk != null) {
                                    // The root is cast without a check and must be a
                                    // ConstraintLayout.
                                    return new FragmentCynoTroConditionsBinding(((ConstraintLayout)view), titleView, firstPerk, headerDivider, actionButton, secondPerk, thirdPerk, fourthPerk);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message names the resource of whichever id was current when a null lookup stopped
        // the chain.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
