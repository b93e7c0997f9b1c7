/*
 * Exposes the views of a video-call screen as typed fields: a control Group, a status text, two
 * FrameLayout containers, two WebRTC SurfaceViewRenderer views and four MaterialButton controls
 * under a ConstraintLayout root. bind looks them up in a fixed order and builds the binding only
 * when all ten are found. Otherwise it throws a NullPointerException naming the first missing
 * resource. Layout ids and field names do not line up one to one, so the constructor's positional
 * mapping decides which view each field holds.
 */
package com.valvinex.android.videoCall.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import org.webrtc.SurfaceViewRenderer;

import com.valvinex.R;

public final class FragmentCallBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Holds the Group found under R.id.group; a ConstraintLayout Group changes visibility for the
     * views it references.
     */
    public final Group buttonsGroup;

    public final TextView callInfo;

    public final FrameLayout localVideoContainer;

    /**
     * Holds the view found under R.id.muteButton.
     */
    public final MaterialButton hangup;

    /**
     * Holds the renderer found under R.id.remoteRenderer.
     */
    public final SurfaceViewRenderer largeVideoView;

    /**
     * Holds the view found under R.id.switchCameraButton.
     */
    public final MaterialButton muteAudio;

    public final FrameLayout smallVideoContainer;

    /**
     * Holds the renderer found under R.id.localRenderer; smallVideoContainer holds the view under
     * R.id.previewContainer.
     */
    public final SurfaceViewRenderer smallVideoView;

    /**
     * Holds the view found under R.id.speakerButton.
     */
    public final MaterialButton switchCamera;

    /**
     * Holds the view found under R.id.endCallButton.
     */
    public final MaterialButton videoOnOff;

    /**
     * Arguments are stored by position, so the eleven parameters must stay in the same order as
     * the call in bind; swapping two MaterialButton arguments would compile and silently exchange
     * buttons.
     */
    private FragmentCallBinding(ConstraintLayout rootView, Group infoGroup, TextView statusText, FrameLayout localVideoContainer, MaterialButton muteButton, SurfaceViewRenderer remoteRenderer, MaterialButton switchCameraButton, FrameLayout previewContainer, SurfaceViewRenderer localRenderer, MaterialButton speakerButton, MaterialButton endCallButton) {
        super();
        this.rootView = rootView;
        this.buttonsGroup = infoGroup;
        this.callInfo = statusText;
        this.localVideoContainer = localVideoContainer;
        this.hangup = muteButton;
        this.largeVideoView = remoteRenderer;
        this.muteAudio = switchCameraButton;
        this.smallVideoContainer = previewContainer;
        this.smallVideoView = localRenderer;
        this.switchCamera = speakerButton;
        this.videoOnOff = endCallButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    // Looks up every required child view; the id of the first missing one is reported.
    public static FragmentCallBinding bind(View rootView) {
        // id is assigned before each lookup, so when the nested ifs fall through, id names the
        // view that was null; for example, a missing remoteRenderer reports R.id.remoteRenderer.
        int id = R.id.group;
        // R.id.group is also bound by CallControlsBinding, where it becomes controlsGroup.
        Group infoGroup = (Group)ViewBindings.findChildViewById(rootView, id);
        if (infoGroup != null) {
            id = R.id.statusText;
            TextView statusText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (statusText != null) {
                id = R.id.localVideoContainer;
                FrameLayout localVideoContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                if (localVideoContainer != null) {
                    id = R.id.muteButton;
                    MaterialButton muteButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                    if (muteButton != null) {
                        id = R.id.remoteRenderer;
                        SurfaceViewRenderer remoteRenderer = (SurfaceViewRenderer)ViewBindings.findChildViewById(rootView, id);
                        if (remoteRenderer != null) {
                            id = R.id.switchCameraButton;
                            MaterialButton switchCameraButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                            if (switchCameraButton != null) {
                                id = R.id.previewContainer;
                                FrameLayout previewContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                if (previewContainer != null) {
                                    id = R.id.localRenderer;
                                    SurfaceViewRenderer localRenderer = (SurfaceViewRenderer)ViewBindings.findChildViewById(rootView, id);
                                    if (localRenderer != null) {
                                        id = R.id.speakerButton;
                                        MaterialButton speakerButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                                        if (speakerButton != null) {
                                            id = R.id.endCallButton;
                                            MaterialButton endCallButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                                            if (endCallButton != null) {
                                                // The root cast requires the passed view to be a
                                                // ConstraintLayout.
                                                return new FragmentCallBinding((ConstraintLayout)rootView, infoGroup, statusText, localVideoContainer, muteButton, remoteRenderer, switchCameraButton, previewContainer, localRenderer, speakerButton, endCallButton);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName converts the numeric id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
