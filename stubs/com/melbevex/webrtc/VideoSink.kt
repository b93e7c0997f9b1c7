// Stand-in for the video sink type of the WebRTC build that the melbevex call SDK ships, which no
// package registry serves. A sink is what a video stream renders into; no frames are delivered.
package com.melbevex.webrtc

interface VideoSink
