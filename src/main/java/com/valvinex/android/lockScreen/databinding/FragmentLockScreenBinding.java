/*
 * Gives typed access to the five children of the lock screen layout, whose root is a LinearLayout.
 * inflate inflates the layout and passes the root to bind, and only bind checks the children. It
 * looks each one up in a fixed order, nesting each next lookup inside the previous non-null check,
 * and throws a NullPointerException naming the first ID not found, so every field is set once an
 * instance exists.
 */
package com.valvinex.android.lockScreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.valvinex.android.lockScreen.R;
import com.valvinex.components.views.CodeView;
import com.valvinex.components.views.NumboardView;

/**
 * View binding of layout/fragment_lock_screen.xml: app bar, title, code dots and numboard in a
 * LinearLayout root.
 */
public final class FragmentLockScreenBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final CodeView codeView;
    public final NumboardView numboard;
    public final TextView titleTextView;
    public final MaterialToolbar toolbar;
    private final LinearLayout rootView;

    private FragmentLockScreenBinding(LinearLayout rootView, AppBarLayout appBarLayout,
            CodeView codeView, NumboardView numboard, TextView titleTextView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.codeView = codeView;
        this.numboard = numboard;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLockScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root, not the parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_lock_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLockScreenBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails and control falls through to
        // the throw it still names the missing view. With both codeView and toolbar absent, the
        // message names codeView.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.codeView;
            CodeView codeView = ViewBindings.findChildViewById(view, id);
            if (codeView != null) {
                id = R.id.numboard;
                NumboardView numboard = ViewBindings.findChildViewById(view, id);
                if (numboard != null) {
                    id = R.id.titleTextView;
                    TextView titleTextView = ViewBindings.findChildViewById(view, id);
                    if (titleTextView != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            // The cast to LinearLayout happens last, so a root of another type
                            // throws ClassCastException only after all five children are found.
                            return new FragmentLockScreenBinding((LinearLayout) view, appBarLayout,
                                    codeView, numboard, titleTextView, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
