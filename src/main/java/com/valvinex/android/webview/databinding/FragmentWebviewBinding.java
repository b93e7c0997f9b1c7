/*
 * Builds the web-view screen's binding, either by inflating fragment_webview or from an existing
 * root. inflate always inflates without attaching, adds the root to parent itself when asked, and
 * then calls bind. bind looks up the five views in a fixed order inside a labeled block. The first
 * one missing breaks out of the block with id still set to its own id, and the code after the
 * block turns that id into a NullPointerException. The root is cast and the binding built only
 * when all five are found.
 */
package com.valvinex.android.webview.databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for fragment_webview: the toolbar, the loading bar (appBarLayout), the page and the
 * no-connection text.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout toolbarLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView error;

    private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout toolbarLayout,
            @NonNull MaterialToolbar toolbar, @NonNull AppBarLayout appBarLayout, @NonNull WebView webView,
            @NonNull TextView error) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.webView = webView;
        this.error = error;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated root rather than parent, which
        // is what bind needs. Attaching it by hand afterwards gives the same view tree.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent; with a null one this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the view that was not found. For
        // example, if webView is missing, id holds R.id.webView.
        int id = R.id.toolbarLayout;
        missingId: {
            AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) break missingId;
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) break missingId;
            return new FragmentWebviewBinding((LinearLayout) rootView, toolbarLayout, toolbar, appBarLayout, webView, error);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
