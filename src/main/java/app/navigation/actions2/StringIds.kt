/*
 * Exposes string resource ids as Int properties of one object, so callers read them as
 * StringIds.copied and the like without touching R.
 */
package app.navigation.actions2

import com.valvinex.R

/**
 * The string resources the profile, policy and account screens show.
 */
object StringIds {
    val copied: Int = R.string.copied
    val policyTitle: Int = R.string.policy_title
    val addRelativeTitle: Int = R.string.add_relative_title
    val addRelativeSuccessTitle: Int = R.string.add_relative_success_title
    val addRelativeSuccessButton: Int = R.string.add_relative_success_button
    val patientIdEmptyError: Int = R.string.patient_id_empty_error
    val patientIdInfo: Int = R.string.patient_id_info
    val buttonOk: Int = R.string.button_ok
}
