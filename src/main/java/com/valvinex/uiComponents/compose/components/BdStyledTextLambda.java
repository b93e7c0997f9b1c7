/*
 * Holds the full argument list of a BdTextKt.BdText call, from the text and identifier through the
 * styling values and three int change masks, so the call can be run again later through the
 * two-argument invoke. Every field is final and set once by the constructor. invoke adds the
 * composer, cast to h_2, and the changed value, cast to Integer, and returns whatever BdText
 * returns.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.h_2;
import androidx.compose.ui.g_2;
import androidx.compose.ui.text.P_2;
import androidx.compose.ui.text.font.w_2;
import androidx.compose.ui.text.style.j_2;

import com.valvinex.uiComponents.screens.CommonUiIdentifier;

import pb.p_2;

public final class BdStyledTextLambda implements p_2 {
    public final CommonUiIdentifier arg$identifier;
    public final String arg$text;
    /**
     * The constructor receives changed, changed2 and changed1 in that order, and invoke forwards
     * them in that same order, so $changed2 goes out before $changed1.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    /**
     * color, disabledColor, fontSize and lineHeight are kept as raw long values and passed on
     * without conversion.
     */
    public final long arg$color;
    public final long arg$disabledColor;
    public final w_2 arg$fontWeight;
    public final androidx.compose.ui.text.font.A_2 arg$fontFamily;
    public final androidx.compose.ui.text.font.o_2 arg$fontStyle;
    public final long arg$fontSize;
    public final j_2 arg$textAlign;
    public final androidx.compose.ui.text.style.i_2 arg$textDecoration;
    public final long arg$lineHeight;
    public final int arg$overflow;
    public final boolean arg$softWrap;
    public final int arg$maxLines;
    public final pb.l_2 arg$onTextLayout;
    public final P_2 arg$style;
    public final boolean arg$autoSize;
    public final boolean arg$enabled;
    /**
     * Unlike its neighbours this field has no arg$ prefix; invoke still passes it third, right
     * after the identifier.
     */
    public final g_2 modifier;

    public BdStyledTextLambda(final String text, final CommonUiIdentifier identifier, final g_2 modifier, final long color, final long disabledColor, final w_2 fontWeight, final androidx.compose.ui.text.font.A_2 fontFamily, final androidx.compose.ui.text.font.o_2 fontStyle, final long fontSize, final j_2 textAlign, final androidx.compose.ui.text.style.i_2 textDecoration, final long lineHeight, final int overflow, final boolean softWrap, final int maxLines, final pb.l_2 onTextLayout, final P_2 style, final boolean autoSize, final boolean enabled, final int changed, final int changed2, final int changed1) {
        this.arg$text = text;
        this.arg$identifier = identifier;
        this.modifier = modifier;
        this.arg$color = color;
        this.arg$disabledColor = disabledColor;
        this.arg$fontWeight = fontWeight;
        this.arg$fontFamily = fontFamily;
        this.arg$fontStyle = fontStyle;
        this.arg$fontSize = fontSize;
        this.arg$textAlign = textAlign;
        this.arg$textDecoration = textDecoration;
        this.arg$lineHeight = lineHeight;
        this.arg$overflow = overflow;
        this.arg$softWrap = softWrap;
        this.arg$maxLines = maxLines;
        this.arg$onTextLayout = onTextLayout;
        this.arg$style = style;
        this.arg$autoSize = autoSize;
        this.arg$enabled = enabled;
        this.$changed = changed;
        this.$changed2 = changed2;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // This argument order must mirror BdText's parameters exactly; swapping two longs such as
        // color and disabledColor would still compile but would change what is passed.
        return BdTextKt.BdText(this.arg$text, this.arg$identifier, this.modifier, this.arg$color, this.arg$disabledColor, this.arg$fontWeight, this.arg$fontFamily, this.arg$fontStyle, this.arg$fontSize, this.arg$textAlign, this.arg$textDecoration, this.arg$lineHeight, this.arg$overflow, this.arg$softWrap, this.arg$maxLines, this.arg$onTextLayout, this.arg$style, this.arg$autoSize, this.arg$enabled, this.$changed, this.$changed2, this.$changed1, (h_2) composer, (Integer) changed);
    }
}
