package navigation

import com.valvinex.clinics.managers.clinics.ViewType

/** Opens the clinics screens' own destinations: a clinic's details and the map's preview sheet. */
interface ClinicsNavigation {
    companion object {
        /** The clinics list, which a flow goes back to for another clinic. */
        val clinicsDestination = com.valvinex.R.id.clinicsFragment
    }

    fun openClinicsHandler(
        clinicsHandlerId: String,
        url: String,
        title: String?,
        subtitle: String?,
        viewType: ViewType,
        qualifier: String,
        analyticsSource: String?
    )

    fun openHandler(
        handlerId: String,
        qualifier: String,
        position: Int,
        label: String?
    )
}
