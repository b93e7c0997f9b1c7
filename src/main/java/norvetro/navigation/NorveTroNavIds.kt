package norvetro.navigation

import com.valvinex.R

/** The resource ids the make-visit wizard names. */
object NorveTroNavIds {
    /** The reason of an online visit. */
    val STRING_MEDICAL_ISSUE = R.string.make_visit_medical_issue

    /** The reason of a clinic visit. */
    val STRING_CHOOSE_REASON = R.string.make_visit_choose_reason

    /** The start screen's action to the specialty screen. */
    val actionToSelectSpecialtyFragment = R.id.actionToSelectSpecialtyFragment

    /** What the wizard's steps pop back to: its graph. */
    val popUpDestination = R.id.make_visit_graph

    /** The clinics screens the wizard's clinics step opens (their graph), left when the clinic is booked another way. */
    val selectClinicScreen = R.id.clinics_graph

    /** The slots screen (SlotsFragment): its scope is the wizard graph's, its search item, and its tabs, whose types are the reasons the wizard starts with (timeFlow, reasonFlow). */
    val slotsScreen = R.id.make_visit_graph

    val searchItem = R.id.search

    val onlineTab = STRING_MEDICAL_ISSUE

    val clinicsTab = STRING_CHOOSE_REASON

    /**
     * The entry that holds the scope of the clinics tab's screens: the slots screen's own, on the
     * activity's back stack, where the preview sheet the tab's map opens finds it too.
     */
    val scopedNavGraph = R.id.slotsFragment
}
