/*
 * Serializable category record: uuid, title and category_url are required when decoding, and the
 * other fields default to null.
 */
package galvivex.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case property names serve directly as the serialized keys.
 */
@Serializable
@SerialName("com.valvinex.galviVex.network.models.GalviVexCategoryNetwork")
internal data class GalviVexCategoryNetwork(
    val uuid: String,
    val icon: String? = null,
    val title: String,
    val is_enabled: Boolean? = null,
    val category_url: String,
    val no_access_title: String? = null,
    val no_access_description: String? = null
)
