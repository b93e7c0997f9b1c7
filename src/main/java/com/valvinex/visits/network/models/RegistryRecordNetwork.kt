/*
 * Holds one registry record decoded from JSON by kotlinx.serialization, with two status flags and
 * four money amounts kept as Float.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title is nullable; no property has a default value, so each key, title's included, is
 * required unless the Json configuration relaxes this.
 */
@Serializable
data class RegistryRecordNetwork(
    @SerialName("title") val title: String?,
    @SerialName("is_payment_locked") val is_payment_locked: Boolean,
    @SerialName("is_frozen") val is_frozen: Boolean,
    @SerialName("company_paid") val company_paid: Float,
    @SerialName("expected_from_patient") val expected_from_patient: Float,
    @SerialName("patient_paid") val patient_paid: Float,
    @SerialName("total_price") val total_price: Float,
)
