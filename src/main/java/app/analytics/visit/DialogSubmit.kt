/*
 * A serializable analytics event for a submitted appointment dialog that carries both the dialog's
 * state and its type.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.`AppointmentDialogSharedAnalyticsEvents$State` as DialogState
import com.valvinex.norveTro.analytics.`AppointmentDialogSharedAnalyticsEvents$Type` as DialogType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have no default, so each must be present to construct or deserialize this event.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.AppointmentDialogSharedAnalyticsEvents.DialogSubmit")
data class DialogSubmit(
    val state: DialogState,
    val type: DialogType
): KmmEventWithParams("visit_phoneRecord_submit")
