/*
 * Single-method supplier that produces VideoCallCustomData when invoked.
 */
package com.valvinex.videoCall.domain;

import app.video.call.VideoCallCustomData;

public interface CallStarter {
    VideoCallCustomData invoke();
}
