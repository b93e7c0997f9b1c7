/*
 * Turns a lowercase first character into title case, leaves the rest unchanged and returns empty
 * strings as they are.
 */
package com.valvinex.uiComponents.utils

fun String.capitalize(): String {
	return replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
}
