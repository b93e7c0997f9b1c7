package com.valvinex.backendDrivenUi.network.models

import kotlinx.serialization.Serializable

/**
 * Wire form of a button; style may be absent and the icon stays a raw string.
 */
@Serializable
data class ButtonNetwork(
    val title: String,
    val style: Style?,
    val icon_name: String?,
    val action: ActionNetwork,
    val analytics: AnalyticsNetwork
) {

    /**
     * JSON style values must match these lowercase names exactly.
     */
    @Serializable
    enum class Style { primary, secondary }
}
