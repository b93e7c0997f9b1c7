/*
 * Wraps the view tree of the fragment_guarantee_letters_list layout, rooted at a LinearLayout,
 * with a nested AppBarBinding and the SwipeRefreshContainer. bind resolves both children through
 * require and passes them to the private constructor. inflate also creates the views before
 * binding them.
 */
package com.valvinex.android.sellaNo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding2.AppBarBinding;
import com.valvinex.R;
import com.valvinex.components.views.SwipeRefreshContainer;

/** View binding of layout/fragment_guarantee_letters_list.xml: the app bar and the letters' list container. */
public final class FragmentSellaNoListBinding implements ViewBinding {
    public final AppBarBinding appBarLayout;
    public final SwipeRefreshContainer listContainer;
    private final LinearLayout rootView;

    private FragmentSellaNoListBinding(LinearLayout rootView, AppBarBinding appBarLayout, SwipeRefreshContainer listContainer) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.listContainer = listContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSellaNoListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is fragment_guarantee_letters_list, so bind expects that
        // layout's appBarLayout and listContainer IDs under whatever root it receives.
        View root = inflater.inflate(R.layout.fragment_guarantee_letters_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    public static FragmentSellaNoListBinding bind(View view) {
        // AppBarBinding.bind runs on the found app bar before listContainer is looked up, so a
        // failure inside the nested binding surfaces first.
        return new FragmentSellaNoListBinding((LinearLayout) view, AppBarBinding.bind(require(view, R.id.appBarLayout)),
                (SwipeRefreshContainer) require(view, R.id.listContainer));
    }
}
