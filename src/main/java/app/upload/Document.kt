/*
 * Groups an uploaded document's identifier, URL, attached files and files URL.
 */
package app.upload

import app.validation.Url

data class Document(
    val id: DocumentId,
    val url: Url,
    val files: List<File2>,
    val filesUrl: Url,
)
