/*
 * Serializable beneficiary enum whose lowercase constant names are its wire values.
 */
package com.valvinex.cynoTro.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class CynoTroBeneficiaryNetwork {
    self, other
}
