/*
 * Keeps every argument of a BdTextFieldKt.bdTextField call, including two int change masks, so
 * that call can be repeated through the two-argument invoke. The constructor assigns its
 * parameters to final fields one for one. invoke forwards them in the same order, with the
 * composer cast to the runtime h_2 and changed cast to Integer.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.foundation.interaction.k_2;
import androidx.compose.foundation.text.h_2;
import androidx.compose.ui.g_2;
import androidx.compose.ui.text.P_2;

import pb.p_2;

public final class BdTextFieldLambda implements p_2 {
    public final int $changed;
    public final int $changed1;
    public final boolean arg$enabled;
    public final k_2 arg$interactionSource;
    public final h_2 arg$keyboardActions;
    public final androidx.compose.foundation.text.i_2 arg$keyboardOptions;
    public final String arg$label;
    /**
     * leadingIcon and trailingIcon are themselves p_2 instances, the interface this class
     * implements, and are passed on without being invoked here.
     */
    public final p_2 arg$leadingIcon;
    public final pb.l_2 arg$onValueChange;
    public final String arg$placeholder;
    public final boolean arg$readOnly;
    public final boolean arg$singleLine;
    public final P_2 arg$textStyle;
    public final androidx.compose.ui.text.input.a0_2 arg$visualTransformation;
    public final g_2 modifier;
    public final int maxLines;
    public final int minLines;
    public final String value;
    public final p_2 trailingIcon;

    /**
     * maxLines comes before interactionSource and minLines after it, and both keep these positions
     * when forwarded.
     */
    public BdTextFieldLambda(String value, pb.l_2 onValueChange, g_2 modifier, boolean enabled, boolean readOnly, String label, String placeholder, P_2 textStyle, androidx.compose.ui.text.input.a0_2 visualTransformation, androidx.compose.foundation.text.i_2 keyboardOptions, h_2 keyboardActions, p_2 leadingIcon, p_2 trailingIcon, boolean singleLine, int maxLines, k_2 interactionSource, int minLines, int changed, int changed1) {
        this.value = value;
        this.arg$onValueChange = onValueChange;
        this.modifier = modifier;
        this.arg$enabled = enabled;
        this.arg$readOnly = readOnly;
        this.arg$label = label;
        this.arg$placeholder = placeholder;
        this.arg$textStyle = textStyle;
        this.arg$visualTransformation = visualTransformation;
        this.arg$keyboardOptions = keyboardOptions;
        this.arg$keyboardActions = keyboardActions;
        this.arg$leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.arg$singleLine = singleLine;
        this.maxLines = maxLines;
        this.arg$interactionSource = interactionSource;
        this.minLines = minLines;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer is cast to androidx.compose.runtime.h_2 by full name because the h_2
        // imported here is the one from the text package; a wrong type throws ClassCastException.
        return BdTextFieldKt.bdTextField(value, arg$onValueChange, modifier, arg$enabled, arg$readOnly, arg$label, arg$placeholder, arg$textStyle, arg$visualTransformation, arg$keyboardOptions, arg$keyboardActions, arg$leadingIcon, trailingIcon, arg$singleLine, maxLines, arg$interactionSource, minLines, $changed, $changed1, (androidx.compose.runtime.h_2) composer, (Integer) changed);
    }
}
