/*
 * A serializable event with no parameters, sent as visit_phoneRecord_postPull_shown.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This is a plain object, so unlike DttmSubmit its toString includes an identity hash.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.AppointmentDialogSharedAnalyticsEvents.SurveyShown")
object SurveyShown: KmmEventWithParams("visit_phoneRecord_postPull_shown")
