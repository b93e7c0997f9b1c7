/*
 * Registration step with a URL, an access token and consent documents.
 */
package auth.network.models

import consent.network.models.ConsentDocumentsNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic decoding of Step picks this class for the patient_registration discriminator.
 */
@Serializable
@SerialName("patient_registration")
data class PatientRegistrationStep(
    val url: String,
    val access_token: String,
    val consent_documents: ConsentDocumentsNetwork
): Step()
