package resources

import com.valvinex.R

/**
 * The graph whose back stack entry holds the all-clinics screens' Koin scope: the clinics graph,
 * which the all-clinics specialty screen shares with the clinics list whose filter it sets.
 */
object ClinicsNavigationIds {
    val allClinicsSpecialty = R.id.clinics_graph
}
