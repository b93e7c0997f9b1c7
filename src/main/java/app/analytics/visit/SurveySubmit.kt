/*
 * A serializable event that records a survey answer as free text.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any string is accepted, including an empty one, because nothing here validates the answer.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.AppointmentDialogSharedAnalyticsEvents.SurveySubmit")
data class SurveySubmit(
    val answer: String
): KmmEventWithParams("visit_phoneRecord_postPull_submit")
