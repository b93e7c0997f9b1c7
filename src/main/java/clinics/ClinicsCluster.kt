/*
 * A map cluster marker: one count shown at one point.
 */
package clinics

import app.maps.network.PointNetwork

data class ClinicsCluster(
    val count: Int,
    val point: PointNetwork
)
