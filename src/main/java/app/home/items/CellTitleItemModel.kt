/*
 * Wraps CellTitleItemData for the delegate adapter, using the data itself as id and its hash as
 * stable id.
 */
package app.home.items

import com.valvinex.adapterdelegate.AdapterItem

class CellTitleItemModel(val itemData: CellTitleItemData) : AdapterItem() {
    override val id get() = itemData
    override val stableId: Long = itemData.hashCode().toLong()
}
