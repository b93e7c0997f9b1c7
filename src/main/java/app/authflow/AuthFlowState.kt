package app.authflow

import app.validation.PhoneNumber
import com.valvinex.auth.domain.models.FlowType

/**
 * What the screens of one sign-in flow share (one per auth scope): the flow, the phone entered and
 * the step the backend allowed last.
 */
class AuthFlowState {
    internal var flowType: FlowType = FlowType.Registration
    var phone: PhoneNumber? = null
    var step: AuthStep? = null
    var patientRegistrationStepPassed: Boolean = false
}
