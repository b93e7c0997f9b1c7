/*
 * Groups loaded data: optional resources and promotions, the user, products and impressions.
 */
package app.offers

data class BootloaderData(
    val resources: EnvironmentResources?,
    val user: User,
    val productsForSale: List<ProductForSale>,
    val impressions: List<Impression>,
    val settings: Promotions?
)
