/*
 * Writes and reads a boolean flag in fragment arguments that marks a screen as nested.
 */
package com.valvinex.utils.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

private const val BUNDLE_NESTED_KEY = "isNestedScreen"

fun Fragment.isNestedScreen() = arguments?.getBoolean(BUNDLE_NESTED_KEY, false) ?: false

fun Bundle.markAsNestedScreen() = apply { putBoolean(BUNDLE_NESTED_KEY, true) }

fun Fragment.applyNestedArgs() {
    // Replaces any existing arguments with a bundle that holds only this flag.
    arguments = bundleOf().apply { markAsNestedScreen() }
}
