/*
 * A serializable singleton analytics event that carries the fixed event key passed to
 * KmmEventWithParams under a fixed serial name.
 */
package app.analytics.events3

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.myData.analytics.MyDataAnalyticsEvents.ClinicsRoutingClick")
internal object ClinicsRoutingClickEvent : KmmEventWithParams("profile_clinics_routing_click")
