/*
 * Says whether a video stream event adds or removes its stream.
 */
package com.valvinex.features.videoCall.screens

enum class VideoStreamAction {
    Add,
    Remove
}
