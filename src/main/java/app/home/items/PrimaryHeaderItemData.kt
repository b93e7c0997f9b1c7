/*
 * Header content. By default the show-all label is StringRes.showAll, the counter is 0 and no
 * click action is set.
 */
package app.home.items

import app.navigation.actions.StringRes

data class PrimaryHeaderItemData(
    val text: String,
    val description: String? = null,
    val showAllText: Int = StringRes.showAll,
    val showAllCounter: Int = 0,
    val onShowAllClick: (() -> Unit)? = null
)
