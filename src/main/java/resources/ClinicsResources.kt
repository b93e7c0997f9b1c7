package resources

import com.valvinex.R

/** The clinics list's texts. */
object ClinicsConfigStrings {
    val slotsFilterTitle = R.string.clinics_slots_filter_title
    val misInfoDescription = R.string.clinics_mis_info_description
}

/** The clinics list's icons. */
object ClinicsImages {
    val ic_mis_info = R.drawable.ic_mis_info
}

