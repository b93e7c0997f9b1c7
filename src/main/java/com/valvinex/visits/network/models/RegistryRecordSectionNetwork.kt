/*
 * Represents a titled section of registry records decoded from JSON by kotlinx.serialization, with
 * its own paid and expected totals; each element of records decodes through RegistryRecordNetwork.
 */
package com.valvinex.visits.network.models

import com.valvinex.environment.network.models.ServiceTypeNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The section totals are stored as received, apart from the amounts in its records.
 * service_type_slug decodes into ServiceTypeNetwork, and franchise is a nullable Int.
 */
@Serializable
data class RegistryRecordSectionNetwork(
    @SerialName("title") val title: String,
    @SerialName("service_type_slug") val service_type_slug: ServiceTypeNetwork?,
    @SerialName("franchise") val franchise: Int?,
    @SerialName("patient_paid") val patient_paid: Float,
    @SerialName("expected_from_patient") val expected_from_patient: Float,
    @SerialName("company_paid") val company_paid: Float,
    @SerialName("records") val records: List<RegistryRecordNetwork>
)
