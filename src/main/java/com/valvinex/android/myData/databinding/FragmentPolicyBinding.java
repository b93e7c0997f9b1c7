/*
 * Wraps a LinearLayout root holding an included app bar, a ComposeView and a StateView; bind
 * requires all three children and builds the nested app bar binding only after every lookup
 * succeeds.
 */
package com.valvinex.android.myData.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.valvinex.R;
import com.valvinex.components.views.StateView;

/** The views of fragment_policy that PolicyFragment binds. */
public final class FragmentPolicyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppBarBinding appBarLayout;
    public final ComposeView composeView;
    public final StateView stateView;

    private FragmentPolicyBinding(LinearLayout rootView, AppBarBinding appBarLayout, ComposeView composeView,
                                  StateView stateView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.composeView = composeView;
        this.stateView = stateView;
    }

    public static FragmentPolicyBinding bind(View view) {
        // Positions matter: found[1] is cast to ComposeView and found[2] to StateView, so this
        // array and the casts must stay in the same order.
        int[] ids = {R.id.header, R.id.composeView, R.id.stateView};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            // A missing child throws at once, naming its resource; a missing stateView is reported
            // only after header and composeView were found.
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Unless the root is a LinearLayout, this cast throws ClassCastException.
        return new FragmentPolicyBinding((LinearLayout) view, AppBarBinding.bind(found[0]), (ComposeView) found[1],
                (StateView) found[2]);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
