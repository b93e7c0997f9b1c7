package app.navigation.actions2

import com.valvinex.R

/**
 * The string resources the profile, policy and account screens show.
 */
object StringIds {
    val copied: Int = R.string.p20_copied
    val policyTitle: Int = R.string.p20_policy_title
    val addRelativeTitle: Int = R.string.p20_add_relative_title
    val addRelativeSuccessTitle: Int = R.string.p20_add_relative_success_title
    val addRelativeSuccessButton: Int = R.string.p20_add_relative_success_button
    val patientIdEmptyError: Int = R.string.p20_patient_id_empty_error
    val patientIdInfo: Int = R.string.p20_patient_id_info
    val buttonOk: Int = R.string.p20_button_ok
}
