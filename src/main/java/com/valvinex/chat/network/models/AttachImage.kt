/*
 * Serializable image attachment; width and height fall back to 0 and content_type to null when
 * absent.
 */
package com.valvinex.chat.network.models

import app.network.auth.ContentType
import kotlinx.serialization.Serializable

@Serializable
data class AttachImage(
    val url: String,
    val thumbor_url: String,
    val width: Int = 0,
    val height: Int = 0,
    val content_type: ContentType? = null,
)
