/*
 * Wraps an inflated or existing view tree for the collapsed call screen, holding typed references
 * to its root FrameLayout, a WebRTC SurfaceViewRenderer and an ImageView. inflate builds the tree
 * from the layout and hands it to bind, which looks up both children by id and fails if either is
 * absent.
 */
package com.valvinex.android.videoCall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.webrtc.SurfaceViewRenderer;
import com.valvinex.android.videoCall.R;

/**
 * View binding of layout/fragment_call_collapsed.xml: the collapsed call's renderer and the icon
 * shown while there is no video.
 */
public final class FragmentCallCollapsedBinding implements ViewBinding {
    public final SurfaceViewRenderer collapsedVideoView;
    public final ImageView noVideoIcon;
    private final FrameLayout rootView;

    private FragmentCallCollapsedBinding(FrameLayout rootView, SurfaceViewRenderer collapsedVideoView, ImageView noVideoIcon) {
        this.rootView = rootView;
        this.collapsedVideoView = collapsedVideoView;
        this.noVideoIcon = noVideoIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCallCollapsedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent can still supply layout parameters. Attaching
        // is done separately below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_call_collapsed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCallCollapsedBinding bind(View view) {
        int id = R.id.collapsedVideoView;
        SurfaceViewRenderer collapsedVideoView = ViewBindings.findChildViewById(view, id);
        if (collapsedVideoView != null) {
            id = R.id.noVideoIcon;
            ImageView noVideoIcon = ViewBindings.findChildViewById(view, id);
            if (noVideoIcon != null) {
                // The root cast throws ClassCastException if the layout's root is not a
                // FrameLayout.
                return new FragmentCallCollapsedBinding((FrameLayout) view, collapsedVideoView, noVideoIcon);
            }
        }
        // Reached when either lookup returns null. id still holds the one that failed, so the
        // message names collapsedVideoView if both are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
