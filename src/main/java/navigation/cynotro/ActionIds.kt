package navigation.cynotro

import com.valvinex.R

/** The travel policy graph's action ids that its Directions name. */
object ActionIds {
    val actionGlobalCynoTroListFragment = R.id.actionGlobalCynoTroListFragment
    val actionGlobalIssueIssueCynoTroFragment = R.id.actionGlobalIssueIssueCynoTroFragment
    val actionGlobalIssueCynoTroConditionsFragment = R.id.actionGlobalIssueCynoTroConditionsFragment
    val actionGlobalIssueIssueCynoTroErrorFragment = R.id.actionGlobalIssueIssueCynoTroErrorFragment
}
