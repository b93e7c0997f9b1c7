/*
 * Wraps an app-bar view tree in typed fields, either through inflate, which inflates the layout
 * and then hands it to bind, or through bind alone on a view already in place. The toolbar and
 * avatar are looked up below the root, while the root itself fills both rootView and appbar.
 */
package com.valvinex.android.chat.databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binding for app_bar_avatar: the app bar, its toolbar and the active patient's avatar. */
public final class AppBarAvatarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ComposeView avatar;

    private AppBarAvatarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar, @NonNull MaterialToolbar toolbar, @NonNull ComposeView avatar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    /**
     * While inflating, the parent only supplies layout parameters; the view is added to it only
     * when attachToParent is true, and a null parent with true throws NullPointerException at
     * addView.
     */
    @NonNull
    public static AppBarAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarAvatarBinding bind(@NonNull View rootView) {
        // Both lookups run before the check, so the message does not say which of the two views is
        // missing.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        ComposeView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
        if (toolbar == null || avatar == null) {
            throw new NullPointerException("Missing required view in app_bar_avatar");
        }
        return new AppBarAvatarBinding((AppBarLayout) rootView, (AppBarLayout) rootView, toolbar, avatar);
    }
}
