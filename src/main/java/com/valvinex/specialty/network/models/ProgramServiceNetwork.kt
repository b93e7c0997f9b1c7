/*
 * Serializable program service record, where a missing feature decodes as null and the other
 * fields are required.
 */
package com.valvinex.specialty.network.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgramServiceNetwork(
    val uuid: String,
    val title: String,
    val sort_order: Int,
    val feature: ProgramServiceFeatureNetwork? = null,
    val supported_appointment_types: List<String>,
)
