package app.home.items

import com.valvinex.adapterdelegate.AdapterItem

class PrimaryHeaderItemModel(
    data: PrimaryHeaderItemData
) : AdapterItem() {
    override val itemData: PrimaryHeaderItemData = data
    /**
     * Equal itemData, including the same click lambda, gives the same stable id.
     */
    override val stableId: Long = itemData.hashCode().toLong()
}
