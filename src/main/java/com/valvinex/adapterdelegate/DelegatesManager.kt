/*
 * Maps each AdapterItem's runtime class to its delegate. Registration order is kept in a list, and
 * each resolved lookup is stored in a cache keyed by class.
 */
package com.valvinex.adapterdelegate

import androidx.viewbinding.ViewBinding

class DelegatesManager {
    private val delegatesCache = mutableMapOf<Class<*>, AdapterDelegate<*, *>>()

    private val delegates = mutableListOf<AdapterDelegate<*, out ViewBinding>>()

    fun addDelegate(delegate: AdapterDelegate<*, out ViewBinding>) {
        if (delegate !in delegates) {
            delegates.add(delegate)
        }
    }


    // Picks the first delegate handling the item's class and caches it by that class
    fun getDelegateForItem(item: AdapterItem): AdapterDelegate<AdapterItem, ViewBinding> {
        @Suppress("UNCHECKED_CAST")
        return (delegatesCache.getOrPut(item::class.java) {
            // Only an exact class match counts, so subclasses need their own delegate. first
            // throws NoSuchElementException when nothing matches. A cached class keeps its
            // delegate even after later additions.
            delegates.first { delegate -> delegate.itemClass == item::class.java }
        } as AdapterDelegate<AdapterItem, ViewBinding>)
    }
}
