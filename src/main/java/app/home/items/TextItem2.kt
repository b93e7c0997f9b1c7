/*
 * A list item that shows a secondary button labelled with the item data's title.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.MaterialButtonOneBinding

class TextItem2(item: SecondaryButtonItemData) : DataItem<MaterialButtonOneBinding>(
    item
) {
    override fun bindView(holder: MaterialButtonOneBinding, payloads: List<Any>) {
        // The base binding runs first, so the title is set after it.
        super.bindView(holder, payloads)
        holder.root.text = itemData.title
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): MaterialButtonOneBinding {
        return MaterialButtonOneBinding.inflate(inflater, parent, false)
    }

    companion object
}
