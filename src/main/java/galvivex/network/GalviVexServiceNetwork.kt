package galvivex.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service of a medical program
 */
@Serializable
@SerialName("com.valvinex.galviVex.network.models.GalviVexServiceNetwork")
internal data class GalviVexServiceNetwork(
    /**
     * Service uuid
     */
    val uuid: String,
    /**
     * Service title
     */
    val title: String,
    /**
     * Service subtitle
     */
    val subtitle: String? = null,
    /**
     * Is the service enabled for the user?
     */
    val is_enabled: Boolean? = null,
    /**
     * Section name
     */
    val title_group: String? = null,
    /**
     * Service url
     */
    val url: String
)
