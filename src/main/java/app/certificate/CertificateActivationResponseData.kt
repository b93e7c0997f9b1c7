/*
 * Holds the decoded activation response, whose steps validateNextSteps checks.
 */
package app.certificate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * validateNextSteps keeps the order of next_steps.
 */
@Serializable
@SerialName("com.example.products.network.models.CertificateActivationResponseData")
data class CertificateActivationResponseData(
    @SerialName("next_steps") val next_steps: List<Step>,
)
