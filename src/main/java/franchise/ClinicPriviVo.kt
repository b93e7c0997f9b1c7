package franchise

/**
 * Carries no limit, next franchise value or active threshold position, unlike
 * DynamicPriviVo.
 */
data class ClinicPriviVo(
    val currentFranchiseValue: Int,
    val expenses: Float,
    val thresholds: List<FranchiseTier>,
    val isUpsell: Boolean,
)
