package resources

import com.valvinex.R

/** The errors of the patient registration form. */
object ValidationStrings {
    val nameRequired: Int = R.string.error_empty_first_name
    val surnameRequired: Int = R.string.error_empty_last_name
    val birthDateRequired: Int = R.string.error_empty_birth_date
    val termsRequired: Int = R.string.error_terms_required
}
