package com.valvinex.patients.network.models

import consent.network.models.ConsentDocumentsNetwork
import kotlinx.serialization.Serializable

@Serializable
data class PatientPolicyMetaNetwork(
    val not_authorized_children_exists: Boolean,
    val sign_child_data_consent_documents: ConsentDocumentsNetwork
)
