/*
 * Declares a single serializable event object built on KmmEventWithParams with a fixed string.
 */
package analytics.params

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName string, not the package, names this object when it is serialized.
 */
@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.ClinicsMapClickEvent")
data object ClinicsMapClickEvent : KmmEventWithParams("clinicsMap_click")
