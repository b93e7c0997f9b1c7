/*
 * Stores the full argument list of a BdTextAreaKt.BdTextArea call, including three int change
 * masks, and runs that call again whenever invoke receives a composer and a changed value. State
 * lives only in final fields set by the constructor. invoke casts its first argument to the
 * runtime h_2 and its second to Integer, then returns BdTextArea's result.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.foundation.interaction.k_2;
import androidx.compose.foundation.text.h_2;
import androidx.compose.ui.g_2;
import androidx.compose.ui.graphics.g2_2;
import androidx.compose.ui.text.P_2;

import pb.p_2;

public final class BdTextLambda implements p_2 {
    public final g_2 arg$modifier;
    public final String arg$text;
    public final pb.l_2 arg$onChange;
    public final String arg$contentDescription;
    public final String arg$placeholder;
    public final int arg$maxLines;
    public final boolean arg$enabled;
    public final P_2 arg$textStyle;
    public final boolean arg$readOnly;
    public final boolean arg$isError;
    public final androidx.compose.foundation.text.i_2 arg$keyboardOptions;
    public final h_2 arg$keyboardActions;
    public final k_2 arg$interactionSource;
    public final g2_2 arg$shape;
    /**
     * elevation and borderWidth are floats and backgroundColor and contentColor are longs, all
     * forwarded exactly as received.
     */
    public final float arg$elevation;
    public final float arg$borderWidth;
    public final long arg$backgroundColor;
    public final long arg$contentColor;
    /**
     * The three masks keep constructor order, changed, changed1 and changed2, and are passed after
     * contentColor in that order.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    public BdTextLambda(g_2 modifier, String text, pb.l_2 onChange, String contentDescription, String placeholder, int maxLines, boolean enabled, P_2 textStyle, boolean readOnly, boolean isError, androidx.compose.foundation.text.i_2 keyboardOptions, h_2 keyboardActions, k_2 interactionSource, g2_2 shape, float elevation, float borderWidth, long backgroundColor, long contentColor, int changed, int changed1, int changed2) {
        this.arg$modifier = modifier;
        this.arg$text = text;
        this.arg$onChange = onChange;
        this.arg$contentDescription = contentDescription;
        this.arg$placeholder = placeholder;
        this.arg$maxLines = maxLines;
        this.arg$enabled = enabled;
        this.arg$textStyle = textStyle;
        this.arg$readOnly = readOnly;
        this.arg$isError = isError;
        this.arg$keyboardOptions = keyboardOptions;
        this.arg$keyboardActions = keyboardActions;
        this.arg$interactionSource = interactionSource;
        this.arg$shape = shape;
        this.arg$elevation = elevation;
        this.arg$borderWidth = borderWidth;
        this.arg$backgroundColor = backgroundColor;
        this.arg$contentColor = contentColor;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an androidx.compose.runtime.h_2 and obj2 an Integer, or the casts throw
        // ClassCastException before BdTextArea is reached; the imported h_2 comes from the text
        // package, which is why the full name is used.
        return BdTextAreaKt.BdTextArea(arg$modifier, arg$text, arg$onChange, arg$contentDescription, arg$placeholder, arg$maxLines, arg$enabled, arg$textStyle, arg$readOnly, arg$isError, arg$keyboardOptions, arg$keyboardActions, arg$interactionSource, arg$shape, arg$elevation, arg$borderWidth, arg$backgroundColor, arg$contentColor, $changed, $changed1, $changed2, (androidx.compose.runtime.h_2) obj, (Integer) obj2);
    }
}
