/*
 * Declares one serializable event object that passes a fixed string to KmmEventWithParams.
 */
package analytics.params

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data object it has one instance, and its toString is the bare name.
 */
@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.ClinicsListClickEvent")
data object ClinicsListClickEvent : KmmEventWithParams("clinicsList_clinic_click")
