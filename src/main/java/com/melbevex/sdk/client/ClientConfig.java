/*
 * Call client settings; defaults are video on, debug logging off, automatic codec.
 */
package com.melbevex.sdk.client;

import com.melbevex.sdk.call.VideoCodec;

public class ClientConfig {
    public boolean enableVideo = true;
    public boolean enableDebugLogging = false;
    public VideoCodec preferredVideoCodec = VideoCodec.AUTO;
}
