/*
 * A serializable KmmBaseParams subtype with one is_gp flag; its serial name comes from the
 * annotation rather than the Kotlin package.
 */
package app.analytics.visit

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.norveTro.analytics.AppointmentDialogSharedAnalyticsEvents.AppointmentDialogBaseParams")
data class AppointmentDialogBaseParams(
    val is_gp: Boolean
) : KmmBaseParams()
