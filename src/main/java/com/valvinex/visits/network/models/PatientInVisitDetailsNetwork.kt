/*
 * Describes a patient inside visit details for kotlinx.serialization JSON decoding; id and
 * full_name are non-null strings, while relation_type may be null.
 */
package com.valvinex.visits.network.models

import com.valvinex.patients.network.models.RelationTypeNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PatientInVisitDetailsNetwork(
    @SerialName("id") val id: String,
    @SerialName("full_name") val full_name: String,
    @SerialName("relation_type") val relation_type: RelationTypeNetwork?
)
