/*
 * Serializable badge model: title and expenses level are required, while service type and payment
 * type default to null when absent.
 */
package com.valvinex.franchise.network.models

import com.valvinex.environment.network.models.ServiceTypeNetwork
import kotlinx.serialization.Serializable

@Serializable
data class FranchiseBadgeNetwork(
    val service_type_slug: ServiceTypeNetwork? = null,
    val title: String,
    val expenses_level: Int,
    val franchise_type: FranchisePaymentTypeNetwork? = null,
)
