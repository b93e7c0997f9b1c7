/*
 * Exposes enum names as menu item content descriptions for tests, skipping absent ids.
 */
package com.valvinex.uiComponents.utils

import android.view.Menu
import androidx.core.view.MenuItemCompat

fun Menu.applyMenuTestTags(items2TestTags: Map<Int, Enum<*>>) {
	items2TestTags.forEach { (item, testTag) ->
		findItem(item)?.let { MenuItemCompat.setContentDescription(it, testTag.name) }
	}
}
