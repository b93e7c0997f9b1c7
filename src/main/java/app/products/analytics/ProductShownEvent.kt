/*
 * Defines the product_shown analytics event carrying the list of product names shown, serialized
 * under the fixed @SerialName type name.
 */
package app.products.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.products.analytics.ProductsAnalyticsEvents.ProductShown")
data class ProductShownEvent(val names: List<String>) : KmmEventWithParams("product_shown") {
    override fun toString(): String {
        return "ProductShown(names=$names)"
    }
}
