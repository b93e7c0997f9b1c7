/*
 * Binds a ConstraintLayout screen with an included app bar, a ComposeView and a ViewPager2. bind
 * checks three ids in order and throws at the first one not found, naming it by resource name.
 * Once all three are present, the root is cast and passed twice, so rootLayout and contentLayout
 * refer to the same view.
 */
package com.valvinex.android.norveTro.databinding;

import app.binding2.AppBarBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

public final class FragmentSlotsBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final AppBarBinding appBarLayout;
    public final ComposeView tabs;
    public final ViewPager2 viewPager;
    public final ConstraintLayout contentLayout;

    private FragmentSlotsBinding(
            ConstraintLayout rootLayout,
            AppBarBinding toolbar,
            @NonNull ComposeView composeView,
            @NonNull ViewPager2 pager,
            @NonNull ConstraintLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.appBarLayout = toolbar;
        this.tabs = composeView;
        this.viewPager = pager;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentSlotsBinding bind(View root) {
        // Each check throws on its own, so the message is built right where the id is known. For
        // example, a missing pagerId reports that id's full resource name, and no later lookup
        // runs.
        int id = R.id.appBarId;
        View toolbarView = ViewBindings.findChildViewById(root, id);
        if (toolbarView == null) {
            String missing = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missing);
        }

        AppBarBinding toolbar = AppBarBinding.bind(toolbarView);

        id = R.id.composeViewId;
        ComposeView compose = ViewBindings.findChildViewById(root, id);
        if (compose == null) {
            String missing = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missing);
        }

        id = R.id.pagerId;
        ViewPager2 pager = ViewBindings.findChildViewById(root, id);
        if (pager == null) {
            String missing = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missing);
        }

        // Both ConstraintLayout arguments are the same root, so contentLayout is never searched
        // for, cannot be missing and always matches getRoot(). A root that is not a
        // ConstraintLayout fails here with ClassCastException.
        return new FragmentSlotsBinding(
                (ConstraintLayout) root,
                toolbar,
                compose,
                pager,
                (ConstraintLayout) root
        );
    }
}
