/*
 * Holds the lighter clinic record that map results return. It has a map point, a url and service
 * types, and leaves out the full service list, hours, info and appointment options.
 */
package clinics

import app.clinic.network.ClinicServiceTypeNetwork
import app.maps.network.PointNetwork
import franchise.FranchiseBadge

data class ClinicLight(
    val uuid: String,
    val url: String,
    val title: String,
    val photo: String?,
    val metroStations: List<MetroStation>?,
    val point: PointNetwork?,
    val franchiseBadges: List<FranchiseBadge>?,
    val isOnlyInNetwork: Boolean = false,
    val serviceTypes: List<ClinicServiceTypeNetwork>,
    val hasMisIntegration: Boolean,
    val misIntegrationServiceUuids: List<String>? = null,
    val ratingClusterCode: String?,
    val rating: String?
)
