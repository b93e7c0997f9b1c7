/*
 * Modifier and View extensions that mark UI elements for tests with an enum constant's name.
 */
package com.valvinex.uiComponents.utils

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Sets the test tag, the content description and testTagsAsResourceId, which also exposes the tag
 * as a resource id in the accessibility tree.
 */
fun Modifier.withTestTag(id: Enum<*>): Modifier {
	return semantics {
		applyTestTagSemantics(id, this)
	}.testTag(id.name)
}

/**
 * Tag is the name plus the index with no separator, so ROW with 2 gives ROW2, and no content
 * description is set.
 */
fun Modifier.withIndexedTestTag(id: Enum<*>, index: Int): Modifier {
	return this.semantics {
		applyClearSemantics(this)
	}.testTag(id.name + index)
}

@Suppress("unused")
fun View.setViewTestTag(id: Enum<*>) {
	// Plain Views carry the tag as their content description.
	contentDescription = id.name
}

private fun applyTestTagSemantics(id: Enum<*>, semantics: SemanticsPropertyReceiver) {
	semantics.testTagsAsResourceId = true
	semantics.contentDescription = id.name
}

private fun applyClearSemantics(semantics: SemanticsPropertyReceiver) {
	semantics.testTagsAsResourceId = true
}
