/*
 * Serializable record of franchise value, expenses amount, upsell flag and threshold entries.
 */
package franchise.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ClinicPriviVoNetwork(
    val franchise_value: Int,
    val expenses_amount: Float,
    val is_upsell: Boolean,
    val thresholds: List<DynamicFranchiseThresholdNetwork>
)
