/*
 * Serializable wrapper whose data field carries the list of category records decoded from a
 * response.
 */
package galvivex.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.galviVex.network.models.GalviVexCategoriesResponse")
internal data class GalviVexCategoriesResponse(
    val data: List<GalviVexCategoryNetwork>
)
