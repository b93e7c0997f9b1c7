package com.valvinex.patients.network.models

import com.valvinex.backendDrivenUi.network.models.BralaVikNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each colour may be null, but with no default its key must still be present.
 */
@Serializable
data class PatientPolicyStyleNetwork(
    @SerialName("background_color")
    val background_color: BralaVikNetwork?,
    @SerialName("header_color")
    val header_color: BralaVikNetwork?,
    @SerialName("text_color")
    val text_color: BralaVikNetwork?
)
