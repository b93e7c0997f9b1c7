package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.AppointmentDialogSharedAnalyticsEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both state and type are serialized fields, and the serial name, not this package, identifies the
 * event.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.AppointmentDialogSharedAnalyticsEvents.DialogSubmit")
data class DialogSubmit(
    val state: AppointmentDialogSharedAnalyticsEvents.State,
    val type: AppointmentDialogSharedAnalyticsEvents.Type
): KmmEventWithParams("visit_phoneRecord_submit")
