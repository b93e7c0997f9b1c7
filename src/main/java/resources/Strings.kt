/*
 * Names the app module's strings for dialogs, errors, sign-in and password steps, and the doctor,
 * clinic and medical program screens; some names share one id.
 */
package resources

import com.valvinex.R

/**
 * String ids the code names through this object.
 */
object Strings {
    val defaultPositiveButton: Int = R.string.default_positive_button
    val defaultNegativeButton: Int = R.string.default_negative_button
    val noConnection: Int = R.string.no_internet_connection
    /**
     * invalidPhoneError and phoneInvalid are one id, so both names show the same text.
     */
    val invalidPhoneError: Int = R.string.error_invalid_phone
    val phoneInvalid: Int = R.string.error_invalid_phone
    val loginError: Int = R.string.error_login
    val codeLengthInvalid: Int = R.string.error_code_length
    val passwordInvalid: Int = R.string.error_password_invalid
    val passwordsMismatch: Int = R.string.error_passwords_mismatch
    val timer: Int = R.string.timer
    val freeze_resend_sms: Int = R.string.freeze_resend_sms
    /**
     * The set-password titles, plain and with a passport; proceedButtonTitle reads the passport
     * hint string.
     */
    val titleDefault: Int = R.string.set_password_title
    val titleWithPassport: Int = R.string.set_password_with_passport_title
    val proceedButtonTitle: Int = R.string.set_password_passport_hint
    /**
     * Doctor section headers: specializations and work places.
     */
    val specializationsHeader: Int = R.string.doctor_specializations_header
    val workPlacesHeader: Int = R.string.doctor_work_places_header
    /**
     * unknownError reads the common error hint, not an error_ string.
     */
    val unknownError: Int = R.string.hint_common_error
    val forbiddenError: Int = R.string.error_forbidden
    val onboardingDescription: Int = R.string.med_program_onboarding_description
    // The clinic details (ClinicDetailsHolderImpl): the patient line, the specialties sheet and the online slots' texts.
    val relation_self: Int = R.string.clinic_details_relation_self
    val relation_child: Int = R.string.clinic_details_relation_child
    val clinic_specialties: Int = R.string.clinic_specialties
    val slots_header: Int = R.string.clinic_slots_header
    val slots_empty: Int = R.string.clinic_slots_empty
    val slots_subtitle: Int = R.string.clinic_slots_subtitle
    /**
     * Medical program texts: the paid mark, the success button and the two search hints.
     */
    val paid: Int = R.string.med_program_product_paid
    val successButton: Int = R.string.med_program_products_success_button
    val search_state_hint: Int = R.string.med_program_search_state_hint
    val search_query_hint: Int = R.string.med_program_search_query_hint
}
