/*
 * Describes a video stream being added or removed, either the local stream or a remote one that
 * also carries a stream id and the user's display name.
 */
package com.valvinex.features.videoCall.screens

import call.VideoStream

sealed class VideoStreamEvent(
    open val action: VideoStreamAction,
    open val stream: VideoStream
) {
    data class Local(
        override val action: VideoStreamAction,
        override val stream: VideoStream
    ) : VideoStreamEvent(action, stream)

    data class Remote(
        override val action: VideoStreamAction,
        override val stream: VideoStream,
        val streamId: String,
        val userDisplayName: String
    ) : VideoStreamEvent(action, stream)
}
