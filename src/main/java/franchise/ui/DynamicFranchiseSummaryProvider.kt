package franchise.ui

import kotlinx.coroutines.flow.Flow

/** Serves the dynamic franchise card (DynamicFranchiseSummary): its state and its tap. */
interface DynamicFranchiseSummaryProvider {
    /** Null while there is no summary; the card is then left out. */
    fun dynamicFranchiseSummaryFlow(): Flow<DynamicFranchiseSummaryUi?>

    fun onSummaryClick()
}
