/*
 * Binds the chat screen's CoordinatorLayout root, its direct views and two included layouts. bind
 * looks up all seven children and checks them together. Only then does it build the nested
 * AppBarAvatarBinding and ChatInputBarBinding from the included roots, so the whole tree is bound
 * in one call. inflate reaches the same path after inflating and optionally attaching.
 */
package com.valvinex.android.chat.databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.valvinex.components.views.SwipeRefreshContainer;

/** Binding for fragment_chat: the chat screen. */
public final class FragmentChatBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Built by AppBarAvatarBinding.bind from the view with ID appBarLayout, so that view must be
     * an AppBarLayout holding a toolbar and an avatar.
     */
    @NonNull
    public final AppBarAvatarBinding appBarLayout;

    @NonNull
    public final SwipeRefreshContainer recyclerContainer;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageButton scrollButton;

    /**
     * Bound by ChatInputBarBinding.bind from the view with ID searchBar, so that view needs a
     * LinearLayout root with addAttach, message and send.
     */
    @NonNull
    public final ChatInputBarBinding searchBar;

    @NonNull
    public final FrameLayout startMessageContainer;

    @NonNull
    public final MaterialButton startMessage;

    private FragmentChatBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarAvatarBinding appBarLayout, @NonNull SwipeRefreshContainer recyclerContainer, @NonNull TextView date, @NonNull ImageButton scrollButton, @NonNull ChatInputBarBinding searchBar, @NonNull FrameLayout startMessageContainer, @NonNull MaterialButton startMessage) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.recyclerContainer = recyclerContainer;
        this.date = date;
        this.scrollButton = scrollButton;
        this.searchBar = searchBar;
        this.startMessageContainer = startMessageContainer;
        this.startMessage = startMessage;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent with attachToParent true fails at addView; otherwise the parent only lends
     * layout parameters.
     */
    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // The two included roots are held as plain View because their types are checked later by
        // the nested bind calls.
        View appBarLayoutView = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        SwipeRefreshContainer recyclerContainer = ViewBindings.findChildViewById(rootView, R.id.recyclerContainer);
        TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
        ImageButton scrollButton = ViewBindings.findChildViewById(rootView, R.id.scrollButton);
        View searchBarView = ViewBindings.findChildViewById(rootView, R.id.searchBar);
        FrameLayout startMessageContainer = ViewBindings.findChildViewById(rootView, R.id.startMessageContainer);
        MaterialButton startMessage = ViewBindings.findChildViewById(rootView, R.id.startMessage);
        // One check covers all seven lookups, so the message does not name the missing view.
        if (appBarLayoutView == null || recyclerContainer == null || date == null || scrollButton == null || searchBarView == null || startMessageContainer == null || startMessage == null) {
            throw new NullPointerException("Missing required view in fragment_chat");
        }
        // Java evaluates the arguments left to right: the root cast first, then
        // AppBarAvatarBinding.bind, then ChatInputBarBinding.bind. A ClassCastException on the
        // root therefore comes before any nested missing-view error, and an app-bar error comes
        // before an input-bar one.
        return new FragmentChatBinding((CoordinatorLayout) rootView, AppBarAvatarBinding.bind(appBarLayoutView), recyclerContainer, date, scrollButton, ChatInputBarBinding.bind(searchBarView), startMessageContainer, startMessage);
    }
}
