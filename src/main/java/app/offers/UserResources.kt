/*
 * Wraps one nullable fronterLegalsUrl, the same field name User carries.
 */
package app.offers

data class UserResources(
    val fronterLegalsUrl: String?
)
