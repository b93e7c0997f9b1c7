/*
 * Title and optional subtitle for one cell. As a data class, its equality and hash cover both
 * fields.
 */
package app.home.items

data class CellTitleSubtitleItemData(
    val title: String,
    val subtitle: String? = null
)
