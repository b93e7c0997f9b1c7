/*
 * Display-ready franchise state built by toDynamicDetailsUi, with its text already formatted and
 * localized.
 */
package privivo

data class DynamicPriviVoUi(
    val currentFranchiseTitle: String,
    val currentFranchiseDescription: String,
    val showFranchiseAccuracyDisclaimer: Boolean,
    val expenses: String?,
    val thresholds: List<PriviVoThresholdUi>,
    val isUpsell: Boolean
)
