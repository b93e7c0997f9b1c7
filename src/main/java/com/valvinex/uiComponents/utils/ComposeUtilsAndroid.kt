/*
 * Compose helpers built on Android platform APIs: color parsing that yields null on bad input,
 * drawable lookup by name, and a keyboard-visibility state. keyboardAsState remembers one Boolean
 * state. A DisposableEffect keyed on the view's ViewTreeObserver registers a global layout
 * listener that rereads the IME insets after each layout pass. The returned GlobalLayoutDisposable
 * removes that listener when the effect leaves or the observer changes.
 */
package com.valvinex.uiComponents.utils

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Returns null when parseColorOrNull fails, otherwise wraps the parsed ARGB int.
 */
fun String.parseComposeColor(): ComposeColor? {
	return parseColorOrNull()?.let { ComposeColor(it) }
}

@Composable
fun getDrawableIdByName(name: String): Int {
	// getIdentifier returns 0 when no drawable has this name.
	return LocalContext.current.resources.getIdentifier(
		name, "drawable", LocalContext.current.packageName
	)
}

@Composable
fun keyboardAsState(): State<Boolean> {
	// The state stays false until the first layout pass after the listener is added.
	val keyboardState = remember { mutableStateOf(false) }
	val view = LocalView.current
	val viewTreeObserver = view.viewTreeObserver
	DisposableEffect(viewTreeObserver) {
		observeGlobalLayout(viewTreeObserver, keyboardState, view, this)
	}

	return keyboardState
}

private fun observeGlobalLayout(
	observer: ViewTreeObserver,
	keyboardState: MutableState<Boolean>,
	view: View,
	disposableEffectScope: DisposableEffectScope
): DisposableEffectResult {
	val listener = ViewTreeObserver.OnGlobalLayoutListener {
		updateKeyboardState(keyboardState, view)
	}
	observer.addOnGlobalLayoutListener(listener)

	return GlobalLayoutDisposable(observer, listener)
}

// The keyboard counts as shown while the IME insets are visible
private fun updateKeyboardState(keyboardState: MutableState<Boolean>, view: View) {
	// Null root insets, as for a detached view, count as hidden.
	keyboardState.value = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

/**
 * Color.parseColor throws on unknown formats, and runCatching turns that into null.
 */
fun String.parseColorOrNull(): Int? = runCatching { Color.parseColor(this) }.getOrNull()
