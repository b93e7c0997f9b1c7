/*
 * Binds the franchises layout. inflate merges the layout's views straight into the given parent
 * and then finds composeView inside it, so the parent is also the binding's root.
 */
package com.valvinex.franchise.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/franchises_view.xml (a merge into FranchisesView): the badges' compose view. */
public final class FranchisesViewBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final ComposeView composeView;

    private FranchisesViewBinding(ViewGroup rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public ViewGroup getRoot() {
        return this.rootView;
    }

    public static FranchisesViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.franchises_view, parent);
        // The lookup runs on the parent because a merged layout adds no root of its own;
        // findViewById returns null if composeView is absent.
        return new FranchisesViewBinding(parent, parent.findViewById(R.id.composeView));
    }
}
