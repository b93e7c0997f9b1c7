/*
 * Serializable document record holding its type, attachments and an optional visit.
 */
package com.valvinex.visits.network.models

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * The visit default makes that key optional when decoding; it becomes null when absent.
 */
@Serializable
data class DocumentNetwork(
    val uuid: String,
    val url: String,
    val name: String,
    val date: LocalDate,
    val document_type: DocumentTypeNetwork,
    val attachments: List<DocumentAttachmentNetwork>,
    val visit: DocumentVisitNetwork? = null,
)
