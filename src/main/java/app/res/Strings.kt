package app.res

import com.valvinex.R

/**
 * The texts of the doctor-at-home form (DoctorAtHomeViewModel).
 */
object Strings {
    val requiredField = R.string.doctor_at_home_required_field
    val addressTemplate = R.string.doctor_at_home_address_template
    val successTitle = R.string.doctor_at_home_success_title
    val successMessage = R.string.doctor_at_home_success_message
}
