/*
 * Has ClinicPriviVo's fields plus a nullable limit, a nullable next franchise value and an active
 * threshold position.
 */
package franchise

data class DynamicPriviVo(
    val currentFranchiseValue: Int,
    val currentLimit: Float?,
    val nextFranchiseValue: Int?,
    val expenses: Float,
    val thresholds: List<FranchiseTier>,
    val activeThresholdPosition: Int,
    val isUpsell: Boolean,
)
