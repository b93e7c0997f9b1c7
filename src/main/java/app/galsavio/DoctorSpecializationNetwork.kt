/*
 * Decodes a specialization whose title is required and whose subtitle accepts JSON null.
 */
package app.galsavio

import kotlinx.serialization.Serializable

@Serializable
data class DoctorSpecializationNetwork(
    val title: String,
    val subtitle: String?
)
