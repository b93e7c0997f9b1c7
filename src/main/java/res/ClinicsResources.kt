package res

import com.valvinex.R

/** The clinic details' own nav graph, which holds its screens' scope (ClinicAboutFragment), and the schedule sheet's destination. */
object ClinicsIds {
    val Clinics: Int = R.id.clinic_details_root
    val specialtiesList: Int = R.id.clinicScheduleDialog
}

/** The clinic about tab's layout. */
object ClinicsScreens {
    val fragment_clinic_about: Int = R.layout.fragment_clinic_about
}

/** The clinic about tab's texts. */
object ClinicsStrings {
    val clinic_card_button_schedule: Int = R.string.clinic_card_button_schedule
    val doctors: Int = R.string.clinic_card_button_doctors
    val clinic_banner_promo: Int = R.string.clinic_banner_promo
}

/** The clinic about tab's specialties count. */
object ClinicsPlurals {
    val specialties_list: Int = R.plurals.clinic_specialties_list
}
