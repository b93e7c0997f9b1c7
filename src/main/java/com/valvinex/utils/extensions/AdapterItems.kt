/*
 * Stamps a depth or offset onto the list's items in place and returns the same list.
 */
package com.valvinex.utils.extensions

import com.valvinex.adapterdelegate.AdapterItem

fun List<AdapterItem>.indentItems(depth: Int): List<AdapterItem> {
    forEach { it.setDepth(depth) }
    // The first item is reset to zero.
    firstOrNull()?.setDepth(0)
    return this
}

fun List<AdapterItem>.offsetItems(offset: Int): List<AdapterItem> {
    forEach { it.setOffset(offset) }
    firstOrNull()?.setOffset(0)
    return this
}
