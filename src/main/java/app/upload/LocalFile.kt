/*
 * Bundles a local file's URL, name and MIME type.
 */
package app.upload

import app.validation.Url

data class LocalFile(
    val url: Url,
    val fileName: FileName,
    val mimeType: MimeType,
)
