/*
 * Holds an anonymous user's single optional URL, fronterLegalsUrl, which may be null.
 */
package app.offers

data class AnonymousUser(
    val fronterLegalsUrl: String?
)
