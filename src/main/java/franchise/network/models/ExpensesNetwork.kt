/*
 * Wraps a nullable dynamic franchise block, whose key kotlinx still requires because no default
 * exists.
 */
package franchise.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ExpensesNetwork(
    val dynamic_franchise: DynamicFranchiseNetwork?
)
