/*
 * Decodes an event whose title is required while period and subtitle accept JSON null.
 */
package app.galsavio

import kotlinx.serialization.Serializable

@Serializable
data class EventNetwork(
    val period: String?,
    val title: String,
    val subtitle: String?
)
