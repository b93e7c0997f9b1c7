/*
 * Declares the visit_debt_click analytics event as a stateless singleton, passing
 * KmmEventWithParams only its event name.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitDebtClick")
object VisitDebtClick : KmmEventWithParams(
    eventName = "visit_debt_click",
)
