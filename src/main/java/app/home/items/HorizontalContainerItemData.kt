/*
 * Holds the inner items, view type, optional skeleton settings, and click and visibility callbacks
 * for one horizontal container.
 */
package app.home.items

import adapter.BindingItem

data class HorizontalContainerItemData(
    val type: Int,
    val skeletonLayoutId: Int? = null,
    val cardCornerRadius: Float? = null,
    val items: List<BindingItem<*>>,
    val onClick: (BindingItem<*>) -> Unit,
    val onVisibleItems: (List<Any?>) -> Unit = {},
)
