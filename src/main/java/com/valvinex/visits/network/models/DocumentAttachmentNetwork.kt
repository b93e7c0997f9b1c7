/*
 * Serializable attachment record; snake_case property names serve directly as wire keys.
 */
package com.valvinex.visits.network.models

import kotlinx.serialization.Serializable
import app.network.auth.ContentType

@Serializable
data class DocumentAttachmentNetwork(
    val uuid: String,
    val content_type: ContentType,
    val file: String,
)
