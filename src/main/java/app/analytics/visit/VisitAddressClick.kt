package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its serial name is under NorveTroAnalyticsEvents, not the appointment dialog events.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.NorveTroAnalyticsEvents.VisitAddressClick")
object VisitAddressClick : KmmEventWithParams("visit_address_click")
