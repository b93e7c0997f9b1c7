package com.valvinex.adapterdelegate

import decoration.ItemState

/**
 * Base class for every type of item in RecyclerView. Corresponds to single "line" in list.
 */
abstract class AdapterItem {
    /**
     * Cached id, read by [ItemTagLookup].
     */
    var cachedId: Int? = null
        /**
         * Only this class can assign cachedId; subclasses and callers can only read it.
         */
        private set

    /** Value compared by [ItemDiffCallback] and used in [equals] and [hashCode] */
    abstract val id: Any?
    abstract val stableId: Long

    /**
     * State of the item, read by [ItemTagLookup].
     */
    val state = ItemState()

    /**
     * Each setter returns this, so calls can be chained on one item.
     */
    fun setDepth(value: Int): AdapterItem {
        state.depth(value)
        return this
    }

    /**
     * Writes the same value to both the selected and the enabled state.
     */
    fun setPosition(value: Int): AdapterItem {
        setSelected(value)
        setEnabled(value)
        return this
    }

    fun setSelected(value: Int): AdapterItem {
        state.selected(value)
        return this
    }

    fun setEnabled(value: Int): AdapterItem {
        state.enabled(value)
        return this
    }

    fun setHidden(value: Int): AdapterItem {
        state.hidden(value)
        return this
    }

    private fun sameState(other: AdapterItem): Boolean {
        return state == other.state
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is AdapterItem && id == other.id && sameState(other))
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + state.hashCode()
        return result
    }
}
