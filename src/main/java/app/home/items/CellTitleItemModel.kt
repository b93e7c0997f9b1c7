package app.home.items

import com.valvinex.adapterdelegate.AdapterItem

class CellTitleItemModel(override val itemData: CellTitleItemData) : AdapterItem() {
    /**
     * Items whose itemData hash equally share this stable id.
     */
    override val stableId: Long = itemData.hashCode().toLong()
}
