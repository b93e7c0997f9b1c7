/*
 * Heading used by both container types, with an optional action.
 */
package mainscreen

data class TitleItem(
    val text: String,
    val action: TitleAction?,
)
