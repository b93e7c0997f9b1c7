/*
 * Request body that sends one new document status value.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDocumentStatusRequestNetwork(
    val status: DocumentStatusNetwork,
)
