/*
 * List row for a Promotion, identified by its uuid string.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import app.network.models.Promotion
import com.valvinex.adapterdelegate.AdapterItem
import java.util.UUID

data class PromoItem(
    val data: Promotion,
) : AdapterItem() {
    override val id get() = data.uuid

    /**
     * Upper 64 bits of the UUID; fromString throws on a malformed uuid string.
     */
    override val stableId: Long = UUID.fromString(data.uuid).mostSignificantBits
}
