/*
 * Request body for creating a document, tied by uuid to a document type and optionally to a visit
 * or visit type.
 */
package app.visits.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateDocumentRequestNetwork(
    val name: String,
    val date: String,
    @SerialName("document_type_uuid") val document_type_uuid: String,
    @SerialName("visit_uuid") val visit_uuid: String? = null,
    @SerialName("visit_type_slug") val visit_type_slug: String? = null,
)
