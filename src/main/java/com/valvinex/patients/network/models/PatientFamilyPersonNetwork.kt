package com.valvinex.patients.network.models

import kotlinx.serialization.Serializable

/**
 * Snake_case property names are the JSON keys; renaming one changes the wire field.
 */
@Serializable
data class PatientFamilyPersonNetwork(
    val age_formatted: String,
    val full_name: String,
    val id: String,
    val photo: String?,
    val relation_type: RelationTypeNetwork?,
    val uuid: String
)
