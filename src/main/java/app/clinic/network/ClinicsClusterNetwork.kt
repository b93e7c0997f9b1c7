/*
 * Serializable network model of one clinic map cluster: its clinic count, its point and
 * bounding-box coordinates.
 */
package app.clinic.network

import app.maps.network.PointNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.clinics.network.models.ClinicsClusterNetwork")
data class ClinicsClusterNetwork(
    val count: Int,
    val point: PointNetwork,
    val bbox: List<Double>,
)
