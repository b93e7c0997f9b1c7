/*
 * Models the visit_badge_click analytics event with badge type and screen fields, serializable
 * under a fixed serial name.
 */
package app.franchise.analytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.franchise.domain.models.FranchisePaymentType
import com.valvinex.utils.extensions.toSnakeCase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.franchise.analytics.FranchiseAnalyticEvents.VisitBadgeClick")
data class VisitBadgeClick(
    val type: String?,
    val screen: String?,
) : KmmEventWithParams("visit_badge_click") {

    /**
     * Builds the type string by converting the payment type's toString form to snake case; a null
     * type stays null.
     */
    constructor(type: FranchisePaymentType?, screen: String?) : this(type?.toString()?.toSnakeCase(), screen)
}
