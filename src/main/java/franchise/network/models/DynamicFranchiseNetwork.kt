/*
 * Serializable holder of an expenses amount and a list of threshold entries.
 */
package franchise.network.models

import kotlinx.serialization.Serializable

@Serializable
data class DynamicFranchiseNetwork(
    val expenses_amount: Float,
    val thresholds: List<DynamicFranchiseThresholdNetwork>
)
