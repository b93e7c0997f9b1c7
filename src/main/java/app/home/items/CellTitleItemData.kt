package app.home.items

/**
 * A section title in a list, such as the date heading over the documents of that day.
 */
data class CellTitleItemData(val title: String)
