/*
 * Serializable network model for a titled group of events; toGroup converts each item through
 * toEvent.
 */
package app.galsavio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.doctor.network.models.GroupedEventNetwork")
data class GroupedEventNetwork(
    val title: String,
    val items: List<EventNetwork>
)
