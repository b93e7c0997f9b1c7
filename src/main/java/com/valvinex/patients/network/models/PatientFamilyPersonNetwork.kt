/*
 * Decodes one family member, mapping snake_case JSON keys to camelCase properties through
 * SerialName.
 */
package com.valvinex.patients.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PatientFamilyPersonNetwork(
    @SerialName("age_formatted") val ageFormatted: String,
    @SerialName("full_name") val fullName: String,
    val id: String,
    val photo: String?,
    @SerialName("relation_type") val relationType: RelationTypeNetwork?,
    val uuid: String
)
