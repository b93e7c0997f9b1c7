package com.melbevex.sdk.call;

/**
 * How a video stream is scaled into its renderer: fitted whole inside it, or filling it.
 */
public enum RenderScaleType {
    SCALE_FIT,
    SCALE_FILL
}
