package app.document.network

import app.network.auth.ContentType
import kotlinx.serialization.Serializable

/**
 * Wire shape of an uploaded file; snake_case property names are the JSON keys.
 */
@Serializable
internal data class FileNetwork(
   val uuid: String,
   val content_type: ContentType,
   val file: String,
   val preview_url: String,
   val url: String,
)
