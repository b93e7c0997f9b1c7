/*
 * Sealed serializable action, decoded polymorphically: kotlinx.serialization reads the class
 * discriminator, by default a "type" field, and picks Close, Deeplink or Internal by SerialName.
 */
package com.valvinex.backendDrivenUi.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ActionNetwork {

    @Serializable
    @SerialName("close")
    data object Close : ActionNetwork

    @Serializable
    @SerialName("deeplink")
    data class Deeplink(
        val url: String
    ) : ActionNetwork

    @Serializable
    @SerialName("internal")
    data object Internal : ActionNetwork
}
