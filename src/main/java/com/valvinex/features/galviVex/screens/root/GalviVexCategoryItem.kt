package com.valvinex.features.galviVex.screens.root

import android.view.LayoutInflater
import android.view.ViewGroup
import app.galvivex.Category
import binding.ImageTextItemBinding
import binding.ItemTextBinding
import adapter.BindingItem
import res.Ids
import androidx.viewbinding.ViewBinding

/**
 * The constructor is private, so items are built through create(), which picks the layout.
 */
sealed class GalviVexCategoryItem<VB : ViewBinding> private constructor(
    val category: Category,
    private val viewType: Int
) : BindingItem<VB>() {

    companion object {
        /**
         * Enabled categories get the image-and-text row, and disabled ones get a text-only row.
         */
        fun create(category: Category): GalviVexCategoryItem<*> = when (category.enabled) {
            true -> ExpandableCategoryItem(category)
            false -> TextCategoryItem(category)
        }
    }

    /**
     * The default id comes from the category hash. Equal categories therefore share an id until
     * setItemId overrides it.
     */
    private var itemId: Long = category.hashCode().toLong()

    override fun getData(): Category = category

    override fun getItemId(): Long = itemId

    override fun setItemId(id: Long) { itemId = id }

    override fun getType(): Int = viewType

    class TextCategoryItem(data: Category) : GalviVexCategoryItem<ItemTextBinding>(data, viewType = Ids.itemText) {

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ) = ItemTextBinding.inflate(inflater, parent, false)

        override fun bindPayloads(binding: ItemTextBinding, payloads: List<Any>) {
            super.bindPayloads(binding, payloads)
            // The title is set again on every bind, after the base class has handled the payloads.
            binding.subtitle.text = category.categoryTitle
        }
    }

    class ExpandableCategoryItem(data: Category) : GalviVexCategoryItem<ImageTextItemBinding>(data, viewType = Ids.imageTextItem) {

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ) = ImageTextItemBinding.inflate(inflater, parent, false)

        override fun bindPayloads(binding: ImageTextItemBinding, payloads: List<Any>) {
            super.bindPayloads(binding, payloads)
            binding.label.text = category.categoryTitle
        }
    }
}
