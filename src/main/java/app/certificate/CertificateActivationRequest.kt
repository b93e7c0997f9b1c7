/*
 * Holds the request body sent to activate a certificate.
 */
package app.certificate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized with the single key certificate_code.
 */
@Serializable
@SerialName("com.example.products.network.models.CertificateActivationRequest")
data class CertificateActivationRequest(
    @SerialName("certificate_code") val certificate_code: String,
)
