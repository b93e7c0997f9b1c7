/*
 * Holds a fronter's optional name and logotype, either of which may be null.
 */
package app.offers

data class Fronter(
    val name: String?,
    val logotype: String?
)
