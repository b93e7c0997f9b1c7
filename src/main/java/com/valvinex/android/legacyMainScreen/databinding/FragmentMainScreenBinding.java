/*
 * Builds typed access to a screen's app bar, refresh layout and list, either by inflating the
 * layout through inflate or from an existing root through bind. inflate always hands the inflated
 * root to bind, which checks that all three children exist and wraps the app bar child in its own
 * nested binding.
 */
package com.valvinex.android.legacyMainScreen.databinding;

import com.valvinex.R;
import com.valvinex.android.chat.databinding.AppBarAvatarBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for fragment_main_screen: the app bar with the avatar, the pull to refresh and the list. */
public final class FragmentMainScreenBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppBarAvatarBinding appBarLayout;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentMainScreenBinding(@NonNull View rootView, @NonNull AppBarAvatarBinding appBarLayout, @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.refresher = refresher;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent, which bind needs, while the parent still supplies layout params. When
        // attachToParent is true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainScreenBinding bind(@NonNull View rootView) {
        // All three lookups run before any check, so the exception cannot say which view was
        // missing. The root is kept as a plain View with no cast.
        View appBar = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, R.id.refresher);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (appBar == null || refresher == null || recyclerView == null) {
            throw new NullPointerException("Missing required view in fragment_main_screen");
        }
        return new FragmentMainScreenBinding(rootView, AppBarAvatarBinding.bind(appBar), refresher, recyclerView);
    }
}
