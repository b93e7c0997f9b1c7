/*
 * Serializable activation payload whose snake_case property smscode_url is also its serialized
 * key, alongside FronterLegalsDataNetwork data.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.auth.network.models.ActivateDataNetwork")
data class ActivateDataNetwork(
    val smscode_url: String,
    val fronter: FronterLegalsDataNetwork
)
