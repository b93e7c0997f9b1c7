// Stand-in for the video renderer view of the WebRTC build that the melbevex call SDK ships, which
// no package registry serves. It is a plain SurfaceView that keeps its mirror and scaling settings;
// it draws no video.
package com.melbevex.webrtc

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

class SurfaceViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SurfaceView(context, attrs), VideoSink {

    var isMirrored: Boolean = false
        private set

    var currentScalingType: RendererCommon.ScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL
        private set

    fun setMirror(mirror: Boolean) {
        isMirrored = mirror
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        currentScalingType = scalingType
    }
}
