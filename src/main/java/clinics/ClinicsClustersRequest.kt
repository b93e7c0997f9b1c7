/*
 * Query for clinic clusters inside a bounding box at a zoom level, 14 by default, with optional
 * title, service, integration and rating-cluster filters.
 */
package clinics

import app.model.StringList
import com.valvinex.clinics.network.GeoBounds

data class ClinicsClustersRequest(
    val patientUuid: String,
    val title: String? = null,
    val serviceUuid: String? = null,
    val serviceUuids: StringList? = null,
    val zoom: Int = 14,
    val bbox: GeoBounds,
    val hasMisIntegration: Boolean? = null,
    val excludedClinicRatingClusters: String? = null,
    val allClinicTypes: Boolean
)
