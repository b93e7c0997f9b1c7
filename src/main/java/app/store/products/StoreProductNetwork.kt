/*
 * Serializable network model of one store product; all fields are raw strings that the product
 * mapper parses into StoreProduct.
 */
package app.store.products

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.products.store.network.models.StoreProductNetwork")
data class StoreProductNetwork(
    val uuid: String,
    val title: String,
    val slug: String,
    val description: String,
    val deeplink: String,
    val image: String,
    val label: String,
)
