/*
 * Declares the parameterless policyPurchase_info_click analytics event, serialized under the fixed
 * type name given by @SerialName.
 */
package app.products.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.products.analytics.ProductsAnalyticsEvents.PolicyPurchaseInfoClick")
object PolicyPurchaseInfoClickEvent : KmmEventWithParams("policyPurchase_info_click")
