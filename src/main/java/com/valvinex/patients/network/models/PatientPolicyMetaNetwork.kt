/*
 * Serializable metadata that pairs a boolean flag with a ConsentDocumentsNetwork value, each read
 * from a snake_case JSON key named by @SerialName.
 */
package com.valvinex.patients.network.models

import consent.network.models.ConsentDocumentsNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default value, so kotlinx.serialization fails to decode the object when
 * either key is absent.
 */
@Serializable
data class PatientPolicyMetaNetwork(
    @SerialName("not_authorized_children_exists") val notAuthorizedChildrenExists: Boolean,
    @SerialName("sign_child_data_consent_documents") val signChildDataConsentDocuments: ConsentDocumentsNetwork
)
