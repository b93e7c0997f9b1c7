/*
 * Serializable career entry mapped to WorkPlace by toWorkPlace; period and subtitle may be null.
 */
package app.galsavio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.doctor.network.models.WorkPlaceNetwork")
data class WorkPlaceNetwork(
    val period: String?,
    val title: String,
    val subtitle: String?
)
