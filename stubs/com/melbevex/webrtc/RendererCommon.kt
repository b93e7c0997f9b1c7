// Stand-in for the renderer types of the WebRTC build that the melbevex call SDK ships, which no
// package registry serves: the renderer callbacks and how a frame is scaled into its view.
package com.melbevex.webrtc

object RendererCommon {
    interface RendererEvents {
        fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int)
    }

    enum class ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
    }
}
