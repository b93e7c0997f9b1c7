/*
 * A serializable analytics event that carries the appointment dialog's state at the moment it is
 * shown.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.norveTro.analytics.`AppointmentDialogSharedAnalyticsEvents$State` as DialogState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized form is keyed by the SerialName string, not the Kotlin class name, so moving this
 * class leaves it unchanged.
 */
@Serializable
@SerialName("com.valvinex.norveTro.analytics.AppointmentDialogSharedAnalyticsEvents.DialogShown")
data class DialogShown(
    val state: DialogState
): KmmEventWithParams("visit_phoneRecord_shown")
