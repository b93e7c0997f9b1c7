/*
 * Plain data for one service list entry, rendered by ServiceItem.
 */
package app.renvalin

data class GalviVexServiceItemData(
    val uuid: String,
    val title: String,
    val description: String?,
    val isEnabled: Boolean?,
    val subCategoryTitle: String?,
    val url: String,
)
