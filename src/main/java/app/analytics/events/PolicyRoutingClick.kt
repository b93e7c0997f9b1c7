/*
 * Defines an analytics event for a routing click on profile policy data, and it requires a name.
 */
package app.analytics.events

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.patients.analytics.PatientsAnalyticEvents.PolicyRoutingClick")
internal data class PolicyRoutingClick(
    @JvmField
    val name: String
) : KmmEventWithParams(
    eventName = "profile_polycyData_routing_click"
)
