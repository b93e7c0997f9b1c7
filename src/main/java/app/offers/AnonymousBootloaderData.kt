/*
 * Groups environment resources with an anonymous user in one value.
 */
package app.offers

data class AnonymousBootloaderData(
    val resources: EnvironmentResources,
    val user: AnonymousUser
)
