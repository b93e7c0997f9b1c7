/*
 * Serializable enum of three payment types, encoded by their constant names.
 */
package com.valvinex.franchise.network.models

import kotlinx.serialization.Serializable

@Serializable()
enum class FranchisePaymentTypeNetwork {
    dynamic_franchise,
    franchise,
    free,
}
