package com.valvinex.legacyMainScreen.screens.main.items

import com.valvinex.adapterdelegate.AdapterItem

data class HorizontalPromoItem(
    val data: HorizontalPromo,
) : AdapterItem() {
    override val id get() = data

    /**
     * Derived from the data class hash, so any change to the promo contents gives a new id.
     */
    override val stableId: Long = data.hashCode().toLong()
}
