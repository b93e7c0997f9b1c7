/*
 * Holds a header's text and an optional color; the color defaults to null.
 */
package app.home.items

data class SecondaryHeaderItemData(
    val text: String,
    val textColor: Int? = null,
)
