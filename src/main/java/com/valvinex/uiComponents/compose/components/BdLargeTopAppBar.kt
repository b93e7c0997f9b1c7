package com.valvinex.uiComponents.compose.components

import P.v_2

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.v0_2
import androidx.compose.ui.Modifier

/**
 * The top app bar that displays app information and actions.
 *
 * @param modifier the [Modifier] applied to the app bar
 * @param navigationIcon A composable, containing an icon for navigation
 * @param actions Additional actions for interacting
 * @param colors A [TopAppBarColors] for customizing appearance.
 */
fun BdLargeTopAppBar(
    title: String,
    modifier: Modifier?,
    navigationIcon: Function2<Composer, Int, Unit>?,
    actions: Function3<*, Composer, Int, Unit>?,
    colors: TopAppBarColors?,
    scrollBehavior: TopAppBarScrollBehavior?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.h(989007490)

    // Each parameter gets state bits, either passed in [changed] or computed by comparison
    var dirty: Int = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (restartComposer.R(title)) 4 else 2) or changed
    } else {
        changed
    }

    val modifierDefault = defaults and 2
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.R(modifier)) 32 else 16)
    }

    val navigationIconDefault = defaults and 4
    var resolvedNavigationIcon = navigationIcon
    if (navigationIconDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.B(navigationIcon)) 256 else 128)
    }

    val actionsDefault = defaults and 8
    var resolvedActions = actions
    if (actionsDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.B(actions)) 2048 else 1024)
    }

    var resolvedColors = colors
    if ((changed and 0x6000) == 0) {
        // With the colors default bit set, no comparison runs and the slot is always 8192.
        dirty = dirty or (if ((defaults and 0x10) == 0 && restartComposer.R(colors)) 16384 else 8192)
    }

    val scrollBehaviorDefault = defaults and 0x20
    var resolvedScrollBehavior = scrollBehavior
    if (scrollBehaviorDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.R(scrollBehavior)) 131072 else 65536)
    }

    // This tests bit 0 and the lower bit of each parameter slot. 0x12493 masks bits 0, 1, 4, 7,
    // 10, 13 and 16, and 74898 is 0x12492. So this branch needs bit 0 clear and no slot marked 4,
    // 32, 256, 2048, 16384 or 131072.
    if ((0x12493 and dirty) == 74898 && restartComposer.i()) {
        restartComposer.I()
    } else {
        restartComposer.C()
        if ((changed and 1) != 0 && !restartComposer.K()) {
            restartComposer.I()
            if ((defaults and 0x10) != 0) {
                // Colors were not compared on this path either, so their slot is cleared the same
                // way as when defaults are resolved.
                dirty = dirty and 0xe000.inv()
            }
        } else {
            // Resolve default values
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.a
            }
            if (navigationIconDefault != 0) {
                resolvedNavigationIcon = ComposableSingletonsBdLargeTopAppBarKt.lambda1
            }
            if (actionsDefault != 0) {
                resolvedActions = ComposableSingletonsBdLargeTopAppBarKt.lambda2
            }
            if ((defaults and 0x10) != 0) {
                resolvedColors = TopAppBarDefaults.a.g(restartComposer, TopAppBarDefaults.g)
                // Colors come from defaults here, so their whole slot 0xe000 is cleared and no
                // comparison bits for them reach the callee's 0x1c00000 slot.
                dirty = dirty and 0xe000.inv()
            }
            if (scrollBehaviorDefault != 0) {
                resolvedScrollBehavior = null
            }
        }
        restartComposer.u()

        if (ComposerKt.J()) {
            ComposerKt.S(
                989007490, dirty, -1,
                "com.valvinex.uiComponents.compose.components.BdLargeTopAppBar (BdLargeTopAppBar.kt:25)"
            )
        }

        val titleContent: a_2 = b_2.e(83069243, true, { titleComposer: Composer, titleChanged: Int ->
            if ((titleChanged and 3) == 2 && titleComposer.i()) {
                titleComposer.I()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        83069243, titleChanged, -1,
                        "com.valvinex.uiComponents.compose.components.BdLargeTopAppBar.<anonymous> (BdLargeTopAppBar.kt:28)"
                    )
                }
                TextKt.b(
                    title, PaddingKt.m(Modifier.a, 0.0f, 0.0f, P.h_2.q(16f), 0.0f, 11, null), 0L, 0L, null, null,
                    null, 0L, null, null, v_2.g(37), 0, false, 0, 0, null, null, titleComposer, 48, 6, 130044
                )
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }, restartComposer, 54)

        val paddedModifier = WindowInsetsPadding_androidKt.b(resolvedModifier)
        // Slots are remapped for the callee. NavigationIcon (0x380) and actions (0x1c00) keep
        // their place. Colors 0xe000 shifted by 9 lands in 0x1c00000, and scrollBehavior 0x70000
        // lands in 0xe000000. Title is fixed at 6 because titleContent is passed instead, and
        // modifier bits are dropped since paddedModifier is a new value.
        val shiftedDirty = dirty shl 9
        AppBarKt.a(
            titleContent, paddedModifier, resolvedNavigationIcon, resolvedActions, 0.0f, 0.0f, null,
            resolvedColors, resolvedScrollBehavior, restartComposer,
            (dirty and 0x380) or 6 or (dirty and 0x1c00) or (0x1c00000 and shiftedDirty) or (shiftedDirty and 0xe000000),
            112
        )

        if (ComposerKt.J()) {
            ComposerKt.R()
        }
    }

    // Re-invocation passes the already resolved values with bit 0 of changed set, the bit checked
    // before defaults are resolved. Defaults is passed unchanged, so default flags still set their
    // slots.
    restartComposer.k()?.a { nextComposer: Composer, _: Int ->
        BdLargeTopAppBar(
            title,
            resolvedModifier,
            resolvedNavigationIcon,
            resolvedActions,
            resolvedColors,
            resolvedScrollBehavior,
            nextComposer,
            v0_2.a(changed or 1),
            defaults,
        )
    }
}
