/*
 * Holds an expenses amount alongside a list of FranchiseTier thresholds.
 */
package franchise

data class DynamicFranchise(
    val expenses: Float,
    val thresholds: List<FranchiseTier>,
)
