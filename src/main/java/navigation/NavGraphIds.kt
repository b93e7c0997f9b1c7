package navigation

import com.valvinex.R

/** The graphs whose back stack entries hold a screen group's Koin scope. */
object NavGraphIds {
    /** The clinics screens' own graph (clinics_graph in main_graph), for flows that pass none. */
    val CLINICS_GRAPH = R.id.clinics_graph
}
