/*
 * Holds one document's identity, links, display name and type, optional preview data, and its
 * date.
 */
package com.valvinex.visits.screens.medcard.documents

import kotlinx.datetime.LocalDate
import app.network.auth.ContentType

data class DocumentData(
    val uuid: String,
    val url: String,
    val name: String,
    val type: String,
    val typeSuffix: String? = null,
    val contentType: ContentType?,
    val attachmentUrl: String?,
    val date: LocalDate
)
