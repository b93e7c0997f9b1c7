/*
 * Wraps PrimaryHeaderItemData for the delegate adapter, with the data object as id and its hash as
 * stable id.
 */
package app.home.items

import com.valvinex.adapterdelegate.AdapterItem

class PrimaryHeaderItemModel(
    data: PrimaryHeaderItemData
) : AdapterItem() {
    val itemData: PrimaryHeaderItemData = data
    override val id get() = itemData
    override val stableId: Long = itemData.hashCode().toLong()
}
