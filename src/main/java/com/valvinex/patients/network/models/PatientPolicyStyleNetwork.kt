/*
 * Decodes a policy's colour styling.
 */
package com.valvinex.patients.network.models

import com.valvinex.backendDrivenUi.network.models.BralaVikNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each colour key maps to a nullable BralaVikNetwork, so any of the three may arrive as null.
 */
@Serializable
data class PatientPolicyStyleNetwork(
    @SerialName("background_color")
    val backgroundColor: BralaVikNetwork?,
    @SerialName("header_color")
    val headerColor: BralaVikNetwork?,
    @SerialName("text_color")
    val textColor: BralaVikNetwork?
)
