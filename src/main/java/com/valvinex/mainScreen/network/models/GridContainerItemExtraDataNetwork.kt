/*
 * Sealed set of extra payloads for grid items; the class discriminator value in JSON selects the
 * variant.
 */
package com.valvinex.mainScreen.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface GridContainerItemExtraDataNetwork {

    @Serializable
    @SerialName("telemed_doctors")
    data class TelemedDoctors(
        val doctors_counter_label: String,
    ) : GridContainerItemExtraDataNetwork

    @Serializable
    data object Unknown : GridContainerItemExtraDataNetwork
}
