/*
 * Returns the receiver unchanged unless it is empty or whitespace only, in which case it returns
 * null.
 */
package com.valvinex.base.extensions

internal fun <T : CharSequence> T.nullIfBlank(): T? = takeIf { isNotBlank() }
