package resources

/**
 * The colour attributes of a visit's service rows and their section chips: what the patient still
 * owes, what the insurer paid and what the patient paid.
 */
object ImageRes {
    val expectedPriceColor: Int = com.google.android.material.R.attr.colorError
    val companyPaidPriceColor: Int = androidx.appcompat.R.attr.colorPrimary
    val patientPaidPriceColor: Int = android.R.attr.textColorPrimary
    val companyPaidChipColor: Int = androidx.appcompat.R.attr.colorPrimary
    val patientPaidChipColor: Int = androidx.appcompat.R.attr.colorAccent
}
