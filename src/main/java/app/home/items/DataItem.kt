package app.home.items

import adapter.BindingItem
import app.navigation.actions.StyleRes

abstract class DataItem(
    data: SecondaryButtonItemData,
) : BindingItem<app.binding2.MaterialButtonTwoBinding>() {

    val itemData: SecondaryButtonItemData = data

    private val itemType: Int = StyleRes.secondary_button_item

    final override val type: Int
        get() = itemType

    /**
     * Layout type plus uuid hash, so equal uuids always give equal identifiers.
     */
    override var identifier = type.toLong() + itemData.uuid.hashCode()

    override val data: Any
        get() = itemData
}
