package resources

import com.valvinex.R

/** The clinic details' tab ids (the ids of its tab screens) and its destination. */
object Ids {
    val booking_tab: Int = R.id.item_slots
    val about_tab: Int = R.id.item_about
    val clinic_details_screen: Int = R.id.clinicDetailsFragment
}
