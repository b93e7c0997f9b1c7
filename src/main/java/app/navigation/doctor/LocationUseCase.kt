package app.navigation.doctor

import com.valvinex.R

/**
 * String ids of the doctor details screen's about and qualification sections.
 */
object LocationUseCase {
    val aboutHeader: Int = R.string.doctor_about_header
    val aboutExpandTitle: Int = R.string.doctor_about_expand_title
    val expandButtonText: Int = R.string.doctor_expand_button
}
