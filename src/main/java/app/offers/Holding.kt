/*
 * Identifies a holding by its uuid together with its title.
 */
package app.offers

data class Holding(
    val title: String,
    val uuid: String
)
