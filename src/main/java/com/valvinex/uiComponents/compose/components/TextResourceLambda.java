/*
 * Captures three int resource ids, a bold flag, a String array and two pb.l_2 functions. On invoke
 * it forwards them, with its single argument cast to Context, to NumberPickerKt.createNumberPicker
 * and returns that result.
 */
package com.valvinex.uiComponents.compose.components;

import android.content.Context;

public final class TextResourceLambda implements pb.l_2 {
    public final int colorResId;
    public final int dimenResId;
    public final boolean bold;
    public final String[] args;
    public final pb.l_2 formatter;
    public final pb.l_2 fallback;
    public final int stringResId;

    public TextResourceLambda(final int stringResId, final int colorResId, final int dimenResId, final boolean bold, final String[] args, final pb.l_2 formatter, final pb.l_2 fallback) {
        this.stringResId = stringResId;
        this.colorResId = colorResId;
        this.dimenResId = dimenResId;
        this.bold = bold;
        this.args = args;
        this.formatter = formatter;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The args array is stored by reference, so later changes to it reach createNumberPicker;
        // an argument that is not a Context throws ClassCastException.
        return NumberPickerKt.createNumberPicker(stringResId, colorResId, dimenResId, bold, args, formatter, fallback, (Context) obj);
    }
}
