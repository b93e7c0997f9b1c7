/*
 * Collects one-argument callbacks in add order; the getter returns the live list.
 */
package com.valvinex.base.utils

class BlockCollector {
    private val _blocks = mutableListOf<(Any?) -> Unit>()
    val block get() = _blocks

    fun addBlock(block: (Any?) -> Unit) {
        _blocks.add(block)
    }
}
