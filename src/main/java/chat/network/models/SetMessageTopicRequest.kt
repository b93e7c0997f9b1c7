/*
 * Serializable request body with one field, encoded under the key topic_slug as named.
 */
package chat.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.network.models.SetMessageTopicRequest")
data class SetMessageTopicRequest(
    val topic_slug: String,
)
