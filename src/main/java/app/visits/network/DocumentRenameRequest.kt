package app.visits.network

import kotlinx.serialization.Serializable

/** The body that renames a document. */
@Serializable
data class DocumentRenameRequest(
    val name: String,
)
