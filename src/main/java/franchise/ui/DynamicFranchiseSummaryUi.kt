/*
 * Holds a title, a description, a float progress, and expenses and limit as strings.
 */
package franchise.ui

data class DynamicFranchiseSummaryUi(
    val title: String,
    val description: String,
    val progress: Float,
    val expenses: String,
    val limit: String,
)
