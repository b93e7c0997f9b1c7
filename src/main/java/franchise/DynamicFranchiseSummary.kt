/*
 * Float progress, expenses and limit, plus current and nullable next franchise percentages.
 */
package franchise

data class DynamicFranchiseSummary(
    val progress: Float,
    val currentFranchisePercent: Int,
    val nextFranchisePercent: Int?,
    val expenses: Float,
    val limit: Float,
)
