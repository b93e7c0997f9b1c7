/*
 * Converts an integer through DimensionExtensions.pxToDp and wraps the result as a dp value.
 */
package com.valvinex.uiComponents.extensions;

import geometry.DimensionsKt;

import com.valvinex.base.extensions.DimensionExtensions;

public abstract class DpExtensionsKt {
    public static final float dpFromRes(int resId) {
        return DimensionsKt.dp(DimensionExtensions.pxToDp(resId));
    }
}
