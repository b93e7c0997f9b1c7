package app.home.items

/** What a button row (DataItem) shows: its title; its uuid gives the row's identifier. */
interface SecondaryButtonItemData {
    val uuid: String
    val title: String
}
