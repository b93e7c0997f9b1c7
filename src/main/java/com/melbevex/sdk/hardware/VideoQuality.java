/*
 * Video quality levels for the camera; high quality is the only one defined.
 */
package com.melbevex.sdk.hardware;

public enum VideoQuality {
    VIDEO_QUALITY_HIGH
}
