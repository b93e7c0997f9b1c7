/*
 * Binds the main container layout: inflate builds the view tree from
 * R.layout.fragment_main_container and passes it to bind. bind finds the bottom navigation and the
 * fragment nav host and wraps them together with the LinearLayout root. Callers either inflate a
 * fresh tree or bind a view they already have.
 */
package com.valvinex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvinex.android.R;

/**
 * View binding of layout/fragment_main_container.xml: a LinearLayout root with the nested nav host
 * above the bottom navigation.
 */
public final class FragmentMainContainerBinding implements ViewBinding {
    public final BottomNavigationView bottomNavigationView;
    public final FragmentContainerView fragmentNavHost;
    private final LinearLayout rootView;

    private FragmentMainContainerBinding(LinearLayout rootView,
            BottomNavigationView bottomNavigationView, FragmentContainerView fragmentNavHost) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.fragmentNavHost = fragmentNavHost;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMainContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and then adding the view by hand keeps the returned
        // root as the layout itself, not the parent. parent must be non-null when attachToParent
        // is true, or addView throws.
        View root = inflater.inflate(R.layout.fragment_main_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainContainerBinding bind(View view) {
        // bottomNavigationView is checked first, so if both children are absent the message names
        // it rather than fragmentNavHost.
        int id = R.id.bottomNavigationView;
        BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(view, id);
        if (bottomNavigationView != null) {
            id = R.id.fragmentNavHost;
            FragmentContainerView fragmentNavHost = ViewBindings.findChildViewById(view, id);
            if (fragmentNavHost != null) {
                return new FragmentMainContainerBinding((LinearLayout) view, bottomNavigationView,
                        fragmentNavHost);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
