/*
 * Declares one serializable event object that passes a fixed string to KmmEventWithParams.
 */
package analytics.params

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data object it has a single instance with generated equals and toString.
 */
@Serializable
@SerialName("com.valvinex.clinics.analytics.ClinicsAnalyticsEvents.ClinicsMapClinicClickEvent")
data object ClinicsMapClinicClickEvent : KmmEventWithParams("clinicsMap_clinic_click")
