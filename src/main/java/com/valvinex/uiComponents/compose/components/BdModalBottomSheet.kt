package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.shape.f_2
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.v0_2
import androidx.compose.ui.Modifier

fun BdModalBottomSheet(
    modifier: Modifier?,
    sheetState: SheetState?,
    onDismissRequest: () -> Unit,
    content: Function3<*, Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.h(1150042863)

    // Each parameter gets state bits, either passed in [changed] or computed by comparison
    val modifierDefault = defaults and 1
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.R(modifier)) 4 else 2) or changed
    }

    var resolvedSheetState = sheetState
    if ((changed and 0x30) == 0) {
        // A defaulted sheetState is never compared, and its slot is always 16.
        dirty = dirty or (if ((defaults and 2) == 0 && restartComposer.R(sheetState)) 32 else 16)
    }

    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.B(onDismissRequest)) 256 else 128)
    }

    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.B(content)) 2048 else 1024)
    }

    // 0x493 tests bits 0, 1, 4, 7 and 10, and 1170 is 0x492. So this branch needs bit 0 clear and
    // no slot marked 4, 32, 256 or 2048.
    if ((dirty and 0x493) == 1170 && restartComposer.i()) {
        restartComposer.I()
    } else {
        restartComposer.C()
        if ((changed and 1) != 0 && !restartComposer.K()) {
            restartComposer.I()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else {
            // Resolve default values
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.a
            }
            if ((defaults and 2) != 0) {
                resolvedSheetState = ModalBottomSheetKt.l(false, null, restartComposer, 0, 3)
                // A sheetState built here carries no comparison bits, so slot 0x70 is cleared.
                dirty = dirty and 0x70.inv()
            }
        }
        restartComposer.u()

        if (ComposerKt.J()) {
            ComposerKt.S(
                1150042863, dirty, -1,
                "com.valvinex.uiComponents.compose.components.BdModalBottomSheet (BdModalBottomSheet.kt:24)"
            )
        }

        // Only the top corners are rounded
        val cornerRadius = 24f
        val shape: f_2 = androidx.compose.foundation.shape.g_2.e(
            P.h_2.q(cornerRadius), P.h_2.q(cornerRadius), 0.0f, 0.0f, 12, null
        )
        val dragHandle = ComposableSingletonsBdModalBottomSheetKt.lambda1
        // Slots are remapped for the callee. OnDismissRequest 0x380 shifted right by 6 becomes
        // 0xe, modifier 0xe shifted left by 3 becomes 0x70, and sheetState 0x70 becomes 0x380.
        // Content 0x1c00 shifted right by 3 lands at 0x380 of the second word.
        val shiftedDirty = dirty shl 3
        ModalBottomSheetKt.a(
            onDismissRequest, resolvedModifier, resolvedSheetState, 0.0f, shape, 0L, 0L, 0.0f, 0L, dragHandle,
            null, null, content, restartComposer,
            ((dirty shr 6) and 0xe) or 0x30000000 or (shiftedDirty and 0x70) or (shiftedDirty and 0x380),
            (dirty shr 3) and 0x380,
            3560
        )

        if (ComposerKt.J()) {
            ComposerKt.R()
        }
    }

    // Re-invocation reuses the resolved values with bit 0 of changed set.
    restartComposer.k()?.a { nextComposer: Composer, _: Int ->
        BdModalBottomSheet(
            resolvedModifier,
            resolvedSheetState,
            onDismissRequest,
            content,
            nextComposer,
            v0_2.a(changed or 1),
            defaults,
        )
    }
}
