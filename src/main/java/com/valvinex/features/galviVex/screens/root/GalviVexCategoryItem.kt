/*
 * Wraps a Category as a list item for a binding-based adapter and picks one of two layouts based
 * on whether the category is enabled. The create factory chooses the subclass. Each subclass
 * inflates its own binding and writes the category title into it.
 */
package com.valvinex.features.galviVex.screens.root

import android.view.LayoutInflater
import android.view.ViewGroup
import app.galvivex.Category
import binding.ImageTextItemBinding
import binding.ItemTextBinding
import adapter.BindingItem
import com.valvinex.R.id as Ids
import androidx.viewbinding.ViewBinding

sealed class GalviVexCategoryItem<VB : ViewBinding> private constructor(
    val category: Category,
    private val viewType: Int
) : BindingItem<VB>() {

    companion object {
        /**
         * Enabled categories get the image-and-text layout and disabled ones the plain text
         * layout. Both show the same categoryTitle.
         */
        fun create(category: Category): GalviVexCategoryItem<*> = when (category.isEnabled) {
            true -> ExpandableCategoryItem(category)
            false -> TextCategoryItem(category)
        }
    }

    /**
     * Derived from the category's hashCode, so two items whose categories hash equally get the
     * same identifier.
     */
    override var identifier: Long = category.hashCode().toLong()

    override val data: Category get() = category

    /**
     * The view type is a resource id, Ids.itemText or Ids.imageTextItem, so the two subclasses
     * always report different types.
     */
    override val type: Int get() = viewType

    class TextCategoryItem(data: Category) : GalviVexCategoryItem<ItemTextBinding>(data, viewType = Ids.itemText) {

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ) = ItemTextBinding.inflate(inflater, parent!!, false)

        override fun bindView(binding: ItemTextBinding, payloads: List<Any>) {
            super.bindView(binding, payloads)
            // This layout puts the title in its subtitle view, while the expandable layout uses
            // its label view.
            binding.subtitle.text = category.categoryTitle
        }
    }

    class ExpandableCategoryItem(data: Category) : GalviVexCategoryItem<ImageTextItemBinding>(data, viewType = Ids.imageTextItem) {

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ) = ImageTextItemBinding.inflate(inflater, parent!!, false)

        override fun bindView(binding: ImageTextItemBinding, payloads: List<Any>) {
            super.bindView(binding, payloads)
            binding.label.text = category.categoryTitle
        }
    }
}
