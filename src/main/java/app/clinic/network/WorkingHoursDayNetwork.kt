/*
 * Serializable schedule for one day: two optional open/close string pairs, each null by default.
 */
package app.clinic.network

import kotlinx.serialization.Serializable

@Serializable
data class WorkingHoursDayNetwork(
    val open1: String? = null,
    val close1: String? = null,
    val open2: String? = null,
    val close2: String? = null
)
