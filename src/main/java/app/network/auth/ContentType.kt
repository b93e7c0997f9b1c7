/*
 * Wraps a content type string that is serialized as the bare string.
 */
package app.network.auth

import kotlinx.serialization.Serializable

@Serializable(with = ContentTypeSerializer::class)
data class ContentType(val value: String)
