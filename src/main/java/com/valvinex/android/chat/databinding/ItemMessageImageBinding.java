/*
 * Provides typed access to a FrameLayout row and its required FrameLayout child bubble. The
 * binding is reached either through inflate, which inflates item_message_image and may attach it,
 * or directly through bind.
 */
package com.valvinex.android.chat.databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for item_message_image: a message row and its bubble. */
public final class ItemMessageImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout bubble;

    private ItemMessageImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bubble) {
        this.rootView = rootView;
        this.bubble = bubble;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so the parent can supply layout parameters, then attaches only when asked;
     * a null parent with attachToParent true throws at addView.
     */
    @NonNull
    public static ItemMessageImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageImageBinding bind(@NonNull View rootView) {
        // A missing bubble throws NullPointerException before the root cast is tried.
        FrameLayout bubble = ViewBindings.findChildViewById(rootView, R.id.bubble);
        if (bubble == null) {
            throw new NullPointerException("Missing required view in item_message_image");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new ItemMessageImageBinding((FrameLayout) rootView, bubble);
    }
}
