/*
 * Serializable service details record: only uuid and title are required, and the remaining fields
 * default to null.
 */
package galvivex.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class's serial name is fixed here and does not depend on its Kotlin package.
 */
@Serializable
@SerialName("com.valvinex.galviVex.network.models.GalviVexServiceDetailsNetwork")
internal data class GalviVexServiceDetailsNetwork(
    val uuid: String,
    val title: String,
    val is_enabled: Boolean? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val disclaimer: String? = null
)
