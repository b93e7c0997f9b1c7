package clinics.navigation

/** The clinics list's layouts (ClinicsListFragment). */
object RemoteApi {
    val fragmentClinicsList = R.layout.fragment_clinics_list
    /** The skeleton row shown while the list loads: the clinic row itself. */
    val clinicSkeleton = R.layout.item_clinic
}

/** The clinics list's app bar menu and its items. */
object MenuIds {
    val menu = R.menu.clinics_list
    val search = R.id.search
    val filter = R.id.clinics_filter
}

/** The clinics list's texts. */
object StringIds {
    val permissionMessage = R.string.clinics_location_permission_message
    val searchHint = R.string.clinics_search_hint
}

/** The clinics list's back icon. */
object BaseStateNavigator {
    val navigationIcon = R.drawable.ic_arrow_left
}
