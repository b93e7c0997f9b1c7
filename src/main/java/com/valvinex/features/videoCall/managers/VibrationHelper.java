/*
 * Returns a new, unconfigured VibrationAttributes.Builder on each call; that class needs Android
 * API 33.
 */
package com.valvinex.features.videoCall.managers;

import android.os.VibrationAttributes;

public abstract class VibrationHelper {
    public static VibrationAttributes.Builder newVibrationAttributesBuilder() {
        return new VibrationAttributes.Builder();
    }
}
