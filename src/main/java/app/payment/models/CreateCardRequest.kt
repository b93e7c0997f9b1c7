/*
 * Serializable request model with one consent flag, serialized under key consent.
 */
package app.payment.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCardRequest(
    val consent: Boolean,
)
