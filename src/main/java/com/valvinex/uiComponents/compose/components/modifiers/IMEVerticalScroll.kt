/*
 * Keeps a focused element inside a vertically scrolling container visible while the software
 * keyboard appears and the layout shrinks. Layout callbacks store the element's top edge in the
 * window, the change in its height between measurements and whether anything inside it has focus.
 * Two effects read that shared state: one runs when keyboard visibility changes, the other when
 * the height change changes. Both effects act on values left by the most recent layout and focus
 * callbacks.
 */
package com.valvinex.uiComponents.compose.components.modifiers

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import com.valvinex.uiComponents.utils.keyboardAsState
import kotlin.math.roundToInt

fun Modifier.imeVerticalScroll(
    scrollState: ScrollState,
    rootPaddingValues: PaddingValues,
): Modifier = composed {
    val keyboardVisibility by keyboardAsState()

    var beforeKeyboardHeight by remember { mutableIntStateOf(0) }
    var afterKeyboardHeight by remember { mutableIntStateOf(0) }
    var absoluteTop by remember { mutableIntStateOf(0) }
    var isHasFocus by remember { mutableStateOf(false) }
    var isKeyboardVisibleEarlier by remember { mutableStateOf(false) }

    // The top padding is converted to whole pixels so it can be compared with the pixel top stored
    // in absoluteTop.
    val rootPaddingTopPx = with(LocalDensity.current) {
        rootPaddingValues.calculateTopPadding().toPx().toInt()
    }

    // Brings the focused content below the top padding when the keyboard visibility changes
    LaunchedEffect(keyboardVisibility) {
        if (keyboardVisibility && isHasFocus) {
            // For example, a top at 40 px with 100 px of padding gives -60, so the content scrolls
            // back by 60 px.
            val diff = absoluteTop - rootPaddingTopPx

            if (diff < 0) {
                scrollState.scrollTo(scrollState.value + diff)
                // This stores the expected top right away, and the next onGloballyPositioned call
                // overwrites it.
                absoluteTop = rootPaddingTopPx
            }
        }
        // This is recorded after the check so the height effect knows the keyboard was already
        // showing.
        isKeyboardVisibleEarlier = keyboardVisibility
    }

    // Compensates the height lost to the keyboard while the content is focused
    LaunchedEffect(beforeKeyboardHeight) {
        // A negative value means the element shrank, so shrinking from 1200 to 900 px gives -300
        // and scrolls forward by 300 px.
        if (isKeyboardVisibleEarlier && isHasFocus && beforeKeyboardHeight < 0) {
            scrollState.scrollTo(scrollState.value - beforeKeyboardHeight)
        }
    }

    this
        .onSizeChanged { size ->
            if (afterKeyboardHeight != 0) {
                beforeKeyboardHeight = size.height - afterKeyboardHeight
            }
            afterKeyboardHeight = size.height
        }
        .onGloballyPositioned { coordinates ->
            absoluteTop = coordinates.positionInWindow().y.roundToInt()
        }
        .onFocusChanged { focusState -> isHasFocus = focusState.hasFocus }
}
