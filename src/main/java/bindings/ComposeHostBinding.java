/*
 * Binds an inflated layout to typed references for an app bar, a ComposeView and a StateView, with
 * the root LinearLayout also serving as the container. bind looks each required child up by ID in
 * a fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first missing ID.
 */
package bindings;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import app.binding2.AppBarBinding;

import com.valvinex.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.valvinex.components.views.StateView;

public final class ComposeHostBinding implements ViewBinding {
    public final ComposeView composeView;
    public final LinearLayout container;
    public final AppBarBinding header;
    public final StateView stateView;
    private final LinearLayout rootView;

    private ComposeHostBinding(LinearLayout linearLayout, AppBarBinding appBarBinding, ComposeView composeView, LinearLayout linearLayout2, StateView stateView) {
        this.rootView = linearLayout;
        this.header = appBarBinding;
        this.composeView = composeView;
        this.container = linearLayout2;
        this.stateView = stateView;
    }

    public static ComposeHostBinding bind(View view) {
        int i = R.id.header;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
        if (viewFindChildViewById != null) {
            AppBarBinding appBarBindingBind = AppBarBinding.bind(viewFindChildViewById);
            i = R.id.composeView;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
            if (composeView != null) {
                // The root is cast rather than looked up, so it becomes both rootView and
                // container; a root that is not a LinearLayout throws ClassCastException here,
                // before stateView is even checked.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.stateView;
                StateView stateView = (StateView) ViewBindings.findChildViewById(view, i);
                if (stateView != null) {
                    return new ComposeHostBinding(linearLayout, appBarBindingBind, composeView, linearLayout, stateView);
                }
            }
        }
        // i still holds the ID whose lookup failed, so the message names exactly that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
