/*
 * Defines an analytics event for a failed child policy activation, with an optional error message
 * and error code.
 */
package app.analytics.events

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name lies outside this package, so the event is serialized under that name.
 */
@Serializable
@SerialName("com.valvinex.patients.analytics.PatientsAnalyticEvents.PolicyChildActivationError")
internal data class PolicyChildActivationError(
    private val error_message: String?,
    private val error_code: Int?
) : KmmEventWithParams(
    eventName = "policy_child_activation_error"
)
