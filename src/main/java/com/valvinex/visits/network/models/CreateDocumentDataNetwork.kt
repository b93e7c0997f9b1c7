/*
 * Serializable document-creation payload whose property names match the snake_case JSON keys; date
 * decodes as an ISO-8601 calendar date through kotlinx.datetime.
 */
package com.valvinex.visits.network.models

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Only visit accepts JSON null, and every other field must be non-null.
 */
@Serializable
data class CreateDocumentDataNetwork(
    val uuid: String,
    val url: String,
    val status: DocumentStatusNetwork,
    val status_url: String,
    val name: String,
    val date: LocalDate,
    val document_type: DocumentTypeNetwork,
    val attachments: List<DocumentAttachmentNetwork>,
    val attachments_url: String,
    val visit: DocumentVisitNetwork?
)
