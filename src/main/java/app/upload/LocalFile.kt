package app.upload

import app.validation.Url2

/**
 * Same url, name and type fields as File2, without id or state.
 */
data class LocalFile(
    val url: Url2,
    val fileName: InMemoryApi,
    val mimeType: BaseStateNavigator,
)
