/*
 * Serializable purchase body whose snake_case property names are serialized as its keys.
 */
package com.valvinex.cynoTro.network.models

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseVzrRequestNetwork(
    val beneficiary: CynoTroBeneficiaryNetwork,
    val first_name: String,
    val last_name: String,
    val birth_date: String,
)
