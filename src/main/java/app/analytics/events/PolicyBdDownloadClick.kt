/*
 * Defines a parameterless analytics event as a singleton object, reported under the event name
 * action_policy_bd_download_click.
 */
package app.analytics.events

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.patients.analytics.PatientsAnalyticEvents.PolicyBdDownloadClick")
internal object PolicyBdDownloadClick : KmmEventWithParams(
    eventName = "action_policy_bd_download_click"
)
