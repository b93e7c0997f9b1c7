/*
 * Wraps an inflated fragment_image_preview layout, rooted at a LinearLayout, with a nested
 * AppBarBinding and the ImageView. inflate inflates without attaching, adds the root to parent
 * only if asked, then calls bind, which resolves both children via require.
 */
package com.valvinex.android.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import android.widget.ImageView;
import com.valvinex.R;

/**
 * View binding of layout/fragment_image_preview.xml: the app bar and the image.
 */
public final class FragmentImagePreviewBinding implements ViewBinding {
    public final AppBarBinding appBarLayout;
    public final ImageView imageView;
    private final LinearLayout rootView;

    private FragmentImagePreviewBinding(LinearLayout rootView, AppBarBinding appBarLayout, ImageView imageView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called on it whenever attachToParent
            // is true.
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

    public static FragmentImagePreviewBinding bind(View view) {
        // The root cast is evaluated first, so a root that is not a LinearLayout throws
        // ClassCastException before any child lookup.
        return new FragmentImagePreviewBinding((LinearLayout) view, AppBarBinding.bind(require(view, R.id.appBarLayout)),
                (ImageView) require(view, R.id.imageView));
    }
}
