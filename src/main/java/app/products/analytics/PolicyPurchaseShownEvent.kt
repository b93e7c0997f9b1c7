/*
 * Defines the policyPurchase_shown analytics event carrying an optional screen name, serialized
 * under the fixed type name given by @SerialName.
 */
package app.products.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.products.analytics.ProductsAnalyticsEvents.PolicyPurchaseShown")
data class PolicyPurchaseShownEvent(val screen: String?) :
    KmmEventWithParams("policyPurchase_shown") {
    override fun toString(): String {
        return "PolicyPurchaseShown(screen=$screen)"
    }
}
