/*
 * Exposes a verification layout as typed fields, including three nested bindings. bind finds the
 * view under keypad and binds it as an AppBarBinding, then looks up a ComposeView, a header bound
 * as TitleBinding, a content view bound as ContentBinding and a NumboardView. Views are looked up
 * in that order, and the first one missing ends the search with a NullPointerException naming its
 * resource.
 */
package com.valvinex.android.verification.databinding;

import app.viewbinding.ContentBinding;
import app.viewbinding.TitleBinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;
import com.valvinex.R;

import com.valvinex.components.views.NumboardView;

public final class FragmentVerificationBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final AppBarBinding appBarLayout;
    public final ComposeView consent;
    public final TitleBinding headerBinding;
    public final ContentBinding contentBinding;
    public final NumboardView numboard;

    /**
     * The keypad parameter is the AppBarBinding built from R.id.keypad and is stored in
     * appBarLayout; the ComposeView is stored in consent.
     */
    private FragmentVerificationBinding(ConstraintLayout rootLayout, AppBarBinding keypad, ComposeView composeView, TitleBinding headerBinding, ContentBinding contentBinding, NumboardView numboardView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = keypad;
        this.consent = composeView;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.numboard = numboardView;
    }

    public static FragmentVerificationBinding bind(View view) {
        int id = R.id.keypad;
        View keypadView = ViewBindings.findChildViewById(view, id);
        if (keypadView != null) {
            View headerView;
            AppBarBinding keypad = AppBarBinding.bind(keypadView);
            id = R.id.composeView;
            ComposeView composeView = (ComposeView)ViewBindings.findChildViewById(view, id);
            // The header id is assigned inside the condition, and && evaluates that assignment
            // only when composeView is non-null. A missing composeView therefore leaves id at
            // R.id.composeView, and a missing header leaves it at R.id.header.
            if (composeView != null && (headerView = ViewBindings.findChildViewById(view, id = R.id.header)) != null) {
                TitleBinding headerBinding = TitleBinding.bind(headerView);
                id = R.id.content;
                View contentView = ViewBindings.findChildViewById(view, id);
                if (contentView != null) {
                    ContentBinding contentBinding = ContentBinding.bind(contentView);
                    id = R.id.numboardView;
                    NumboardView numboardView = (NumboardView)ViewBindings.findChildViewById(view, id);
                    if (numboardView != null) {
                        return new FragmentVerificationBinding((ConstraintLayout)view, keypad, composeView, headerBinding, contentBinding, numboardView);
                    }
                }
            }
        }
        // Reached only after a failed lookup; id holds that lookup's resource id.
        String string2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
