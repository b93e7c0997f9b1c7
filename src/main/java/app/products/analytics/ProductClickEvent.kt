/*
 * Defines the product_click analytics event with the clicked product's position and name,
 * serialized under the fixed type name from @SerialName.
 */
package app.products.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.products.analytics.ProductsAnalyticsEvents.ProductClick")
data class ProductClickEvent(
    val position: Int,
    val name: String
) : KmmEventWithParams("product_click") {
    override fun toString(): String {
        return "ProductClick(position=$position, name=$name)"
    }
}
