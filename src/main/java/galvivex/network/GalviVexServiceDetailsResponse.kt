package galvivex.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response wrapping the service details
 */
@Serializable
@SerialName("com.valvinex.galviVex.network.models.GalviVexServiceDetailsResponse")
internal data class GalviVexServiceDetailsResponse(
    val data: GalviVexServiceDetailsNetwork
)
