package resources

import com.valvinex.R

/**
 * View, item and destination ids as their code names them: the clinic details' tab ids (the ids of its tab
 * screens) and its destination, the medical program's screens.
 */
object Ids {
    val booking_tab: Int = R.id.item_slots
    val about_tab: Int = R.id.item_about
    val clinic_details_screen: Int = R.id.clinicDetailsFragment
    val productItem: Int = R.id.product_item
    val popUpDestination: Int = R.id.galviVexProductsFragment
    val action_search: Int = R.id.search
}
