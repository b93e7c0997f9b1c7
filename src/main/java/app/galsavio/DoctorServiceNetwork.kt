/*
 * Serializable holder for a single service title read from JSON.
 */
package app.galsavio

import kotlinx.serialization.Serializable

@Serializable
data class DoctorServiceNetwork(val title: String)
