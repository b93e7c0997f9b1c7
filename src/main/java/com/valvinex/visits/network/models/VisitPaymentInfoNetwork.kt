/*
 * Serializable visit payment amounts as floats; the snake_case property names become the
 * serialized keys.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class VisitPaymentInfoNetwork(
    val expected_from_patient: Float,
    val patient_paid: Float,
    val company_paid: Float,
    val total_price: Float
)
