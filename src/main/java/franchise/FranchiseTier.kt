package franchise

/**
 * One step of the franchise scale: from expenses of [threshold] on, the franchise is [value] percent.
 */
data class FranchiseTier(
    val threshold: Float,
    val value: Int,
)
