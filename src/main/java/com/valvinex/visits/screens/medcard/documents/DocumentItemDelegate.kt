/*
 * Wraps a DocumentData as an adapter item, deriving its stable id from the document UUID and
 * basing equality on the wrapped data.
 */
package com.valvinex.visits.screens.medcard.documents

import com.valvinex.adapterdelegate.AdapterItem
import java.util.UUID

class DocumentItemDelegate(
    val documentData: DocumentData
) : AdapterItem() {

    /**
     * UUID.fromString throws IllegalArgumentException for a malformed uuid. Only the upper 64 bits
     * are kept, so two UUIDs sharing them get the same stableId.
     */
    override val stableId: Long = UUID.fromString(documentData.uuid).mostSignificantBits

    override val id: DocumentData get() = documentData

    /**
     * Equality and hashCode follow DocumentData's data-class equality over all its fields, so a
     * change in any field makes two items differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentItemDelegate) return false

        return this.documentData == other.documentData
    }

    override fun hashCode(): Int {
        return this.documentData.hashCode()
    }

    override fun toString(): String {
        return "DocumentItemDelegate(documentData=$documentData)"
    }
}
