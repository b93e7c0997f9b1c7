package app.navigation.actions2

import com.valvinex.R

/**
 * The action, destination and menu item ids of the profile, policy and account navigation.
 */
object NavDestinationIds {
    val fragmentB: Int = R.id.action_global_documents
    val fragmentC: Int = R.id.action_global_policy
    val fragmentD: Int = R.id.action_back
    val fragmentE: Int = R.id.action_global_support
    val fragmentF: Int = R.id.action_global_downloadPolicies
    val fragmentFAlternate: Int = R.id.secondScreenAction
    val fragmentG: Int = R.id.action_global_delete_account
    val allClinicsSpecialty: Int = R.id.actionGlobalAllClinicsSpecialtyFragment
    val documentsItem: Int = R.id.documents
}
