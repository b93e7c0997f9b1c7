package app.home.items

/** What a secondary button row (DataItem) shows: its title, and the uuid its identifier comes from. */
interface SecondaryButtonItemData {
    val uuid: String
    val title: String
}
