/*
 * A serializable event with no parameters, sent when the dttm step is submitted.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because it is a data object, its toString prints just the name.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.AppointmentDialogSharedAnalyticsEvents.DttmSubmit")
data object DttmSubmit: KmmEventWithParams("visit_phoneRecord_dttm_submit")
