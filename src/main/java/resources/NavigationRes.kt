package resources

import com.valvinex.R

/** The texts of the policy purchase proposal. */
object NavigationStrings {
    val vmiProposalLoadError = R.string.vmi_proposal_load_error
    val vmiProposalTitle = R.string.vmi_proposal_title
    val vmiProposalDescription = R.string.vmi_proposal_description
    val vmiProposalPrimaryButton = R.string.vmi_proposal_primary_button
    val vmiProposalSecondaryButton = R.string.vmi_proposal_secondary_button
}

/** The policy purchase proposal's icon. */
object NavigationIcons {
    val vmiProposalIcon = R.drawable.ic_vmi_proposal
}
