/*
 * Wraps visit data as an adapter item whose identity is the data itself and whose stable id comes
 * from its UUID.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import com.valvinex.adapterdelegate.AdapterItem
import java.util.UUID

data class VisitItem(private val data: VisitItemData) : AdapterItem() {

    /**
     * Parsed once at construction, so a uuid string that is not a valid UUID makes UUID.fromString
     * throw when the item is created.
     */
    private val uuidMsb = UUID.fromString(data.uuid).mostSignificantBits

    override val id: VisitItemData get() = data

    override val stableId: Long get() = uuidMsb
}
