/*
 * Finds a navigation back stack entry by destination id. It asks the nearest parent fragment's
 * NavController first, then each ancestor's outward, and tries the fragment itself last.
 */
package com.valvinex.base.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal fun Fragment.findParentBackStackEntry(@IdRes id: Int): NavBackStackEntry? {
  return parentFragments()
    .plus(this)
    .mapNotNull {
      // findNavController or getBackStackEntry may throw when there is no controller or no entry,
      // so such failures are swallowed. Because the sequence is lazy, the search stops at the
      // first match.
      runCatching { it.findNavController().getBackStackEntry(id) }.getOrNull()
    }
    .firstOrNull()
}

internal fun Fragment.parentFragments(): Sequence<Fragment> = FragmentParentSequence(this)
