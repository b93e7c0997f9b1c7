/*
 * Serializable file attachment; a missing content_type decodes as null.
 */
package com.valvinex.chat.network.models

import app.network.auth.ContentType
import kotlinx.serialization.Serializable

@Serializable
data class AttachFile(
    val url: String,
    val content_type: ContentType? = null,
)
