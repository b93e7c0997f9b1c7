/*
 * Binds the start layout: inflate builds it from R.layout.fragment_start, and bind wraps its
 * FrameLayout root together with the one required LottieAnimationView child.
 */
package com.valvinex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valvinex.android.R;

/**
 * View binding of layout/fragment_start.xml: a FrameLayout root with the splash animation.
 */
public final class FragmentStartBinding implements ViewBinding {
    public final LottieAnimationView animation;
    private final FrameLayout rootView;

    private FragmentStartBinding(FrameLayout rootView, LottieAnimationView animation) {
        this.rootView = rootView;
        this.animation = animation;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView means the returned root is the inflated
        // FrameLayout, added to parent only when asked.
        View root = inflater.inflate(R.layout.fragment_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStartBinding bind(View view) {
        // If no child has the animation id, getResourceName turns that id into the readable name
        // in the exception. A root that is not a FrameLayout but has the child present throws
        // ClassCastException instead.
        int id = R.id.animation;
        LottieAnimationView animation = ViewBindings.findChildViewById(view, id);
        if (animation != null) {
            return new FragmentStartBinding((FrameLayout) view, animation);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
