/*
 * Serializable threshold entry pairing a float limit with an integer franchise value.
 */
package franchise.network.models

import kotlinx.serialization.Serializable

@Serializable
data class DynamicFranchiseThresholdNetwork(
    val limit: Float,
    val franchise_value: Int
)
