/*
 * Block pairing a title with an ordered list of carousel items.
 */
package mainscreen

data class CarouselContainer(
    val title: TitleItem,
    val slug: String,
    val items: List<CarouselContainerItem>,
) : Block
