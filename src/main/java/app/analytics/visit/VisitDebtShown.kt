/*
 * Declares the visit_debt_shown analytics event as a stateless singleton that gives
 * KmmEventWithParams only its event name.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitDebtShown")
object VisitDebtShown : KmmEventWithParams(
    eventName = "visit_debt_shown",
)
