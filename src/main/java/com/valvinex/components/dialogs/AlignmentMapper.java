package com.valvinex.components.dialogs;

import com.valvinex.arch.managers.navigator.TextAlignment;

import kotlin.NoWhenBranchMatchedException;

public abstract class AlignmentMapper {

    /**
     * Left and Right map to view start and end, so a right-to-left layout puts Left on the right.
     */
    public static final int toGravity(TextAlignment textAlignment) {
        return gravityOf(textAlignment);
    }

    // Values match View.TEXT_ALIGNMENT_VIEW_START, TEXT_ALIGNMENT_CENTER and TEXT_ALIGNMENT_VIEW_END.
    private static final int gravityOf(TextAlignment textAlignment) {
        // A null argument throws NullPointerException here.
        switch (textAlignment) {
            case Left:
                return 5;
            case Center:
                return 4;
            case Right:
                return 6;
            // Any constant without a case throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
