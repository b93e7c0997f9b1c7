/*
 * Converts a TextAlignment value into an Android View text-alignment constant. The public
 * toViewTextAlignment only delegates to the private switch in viewTextAlignmentOf.
 */
package com.valvinex.components.dialogs;

import android.view.View;

import com.valvinex.arch.managers.navigator.TextAlignment;

import kotlin.NoWhenBranchMatchedException;

public abstract class AlignmentMapper {

    public static final int toViewTextAlignment(TextAlignment textAlignment) {
        return viewTextAlignmentOf(textAlignment);
    }

    private static final int viewTextAlignmentOf(TextAlignment textAlignment) {
        switch (textAlignment) {
            // Left and Right map to view start and end rather than fixed sides, so under a
            // right-to-left layout direction they swap sides on screen.
            case Left:
                return View.TEXT_ALIGNMENT_VIEW_START;
            case Center:
                return View.TEXT_ALIGNMENT_CENTER;
            case Right:
                return View.TEXT_ALIGNMENT_VIEW_END;
            default:
                // Any constant not handled above ends up here and throws
                // NoWhenBranchMatchedException. A null argument fails earlier, with a
                // NullPointerException at the switch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
