package clinics.navigation

import com.valvinex.R

/**
 * The clinics screens' map icons: the markers (vector drawables, drawn into bitmaps by
 * BitmapProvider) and the list/map switch's icons.
 */
object MapIconResources {
    val USER_LOCATION = R.drawable.ic_map_user_location
    val CLINIC_ICON = R.drawable.ic_map_clinic
    val CLINIC_SELECTED_ICON = R.drawable.ic_map_clinic_selected
    val VALVINEX_ICON = R.drawable.ic_map_valvinex
    val VALVINEX_SELECTED_ICON = R.drawable.ic_map_valvinex_selected
    val STOMATOLOGY_ICON = R.drawable.ic_map_stomatology
    val STOMATOLOGY_SELECTED_ICON = R.drawable.ic_map_stomatology_selected
    val STOMATOLOGY_VALVINEX_ICON = R.drawable.ic_map_stomatology_valvinex
    val STOMATOLOGY_VALVINEX_SELECTED_ICON = R.drawable.ic_map_stomatology_valvinex_selected
    val listModeIcon = R.drawable.ic_list_mode
    val mapModeIcon = R.drawable.ic_map_mode
    // The all-clinics list's specialty filter button.
    val icon = R.drawable.ic_specialty_filter
    val BEST_DOCTOR_ICON = R.drawable.ic_exclusive_clinic_badge

    /** The appointment dialog's ways to book: by phone and through the chat. */
    val PHONE = R.drawable.ic_appointment_phone
    val CHAT = R.drawable.ic_tab_chat
    // The clinic details' promo banner.
    val gift = R.drawable.ic_gift
}
