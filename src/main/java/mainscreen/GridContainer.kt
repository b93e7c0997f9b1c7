/*
 * Block holding grid items, its title and a separate emptyText string.
 */
package mainscreen

data class GridContainer(
    val title: TitleItem,
    val slug: String,
    val items: List<GridContainerItem>,
    val emptyText: String,
) : Block
