package clinics.navigation

import com.valvinex.R

/** The view types of the clinics lists' items. */
object ClinicsViewTypes {
    val CLINIC = R.id.clinics_item_type_clinic
    val SCHEDULE_DAY = R.id.clinics_item_type_schedule_day
    val INSTANT_BOOKING = R.id.clinics_item_type_instant_booking
}
