/*
 * Minimal SecondaryButtonItemData made of a uuid and a title.
 */
package app.home.items

data class SecondaryButtonItemDataSimple(
    override val uuid: String,
    override val title: String,
) : SecondaryButtonItemData
