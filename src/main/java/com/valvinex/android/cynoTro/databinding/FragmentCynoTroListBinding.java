/*
 * Binds a ConstraintLayout-rooted list screen made of an included app bar, an included empty-state
 * row and a SwipeRefreshContainer. bind finds each include, then hands it to that layout's own
 * binding class. It returns only when the header, the row and the container all resolve, and
 * otherwise throws.
 */
package com.valvinex.android.cynoTro.databinding;


import app.binding2.AppBarBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.components.views.SwipeRefreshContainer;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCynoTroListBinding implements ViewBinding {
    public final AppBarBinding appbar;
    /**
     * emptyState wraps the child under R.id.iconButtonRow through CynoTroEmptyStateBinding, so its
     * icon, issuePolicyButton and title are reached through this field.
     */
    public final CynoTroEmptyStateBinding emptyState;
    private final ConstraintLayout rootView;
    public final SwipeRefreshContainer swipeContainer;

    private FragmentCynoTroListBinding(ConstraintLayout rootView, AppBarBinding headerInclude, CynoTroEmptyStateBinding listInclude, SwipeRefreshContainer swipeContainer) {
        super();
        this.rootView = rootView;
        this.appbar = headerInclude;
        this.emptyState = listInclude;
        this.swipeContainer = swipeContainer;
    }

    public static FragmentCynoTroListBinding bind(View view) {
        // id tracks the current lookup so the throw names the missing child.
        int id = R.id.appBar;
        View headerView = ViewBindings.findChildViewById(view, id);
        if(headerView != null) {
            AppBarBinding headerInclude = AppBarBinding.bind(headerView);
            id = R.id.iconButtonRow;
            View listView = ViewBindings.findChildViewById(view, id);
            if(listView != null) {
                // CynoTroEmptyStateBinding.bind needs this row's root to be a LinearLayout with icon,
                // button and title children, or it throws.
                CynoTroEmptyStateBinding listInclude = CynoTroEmptyStateBinding.bind(listView);
                id = R.id.swipeContainer;
                SwipeRefreshContainer swipeContainer = (SwipeRefreshContainer)ViewBindings.findChildViewById(view, id);
                if(swipeContainer != null) {
                    // The root cast requires a ConstraintLayout, otherwise ClassCastException is
                    // thrown.
                    return new FragmentCynoTroListBinding(((ConstraintLayout)view), headerInclude, listInclude, swipeContainer);
                }
            }
        }

        // Only the three outer lookups lead here; failures inside the included bindings throw from
        // their own bind methods.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
