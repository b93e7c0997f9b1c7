package app.document.network

import kotlinx.serialization.Serializable

/**
 * Wire shape of a document; snake_case property names are the JSON keys.
 */
@Serializable
internal data class DocumentNetwork(
   val uuid: String,
   val url: String,
   val attachments_url: String,
)
