/*
 * A paged request is either the first-page query parameters or a next-page URL.
 */
package clinics

import app.model.StringList

sealed interface PageRequest {
    /**
     * Callers must pass allClinicTypes, lng and lat explicitly, though lng and lat may be null.
     */
    data class FirstPage(
        val patientUuid: String,
        val title: String? = null,
        val serviceUuid: String? = null,
        val serviceUuids: StringList? = null,
        val hasMisIntegration: Boolean? = null,
        val excludedClinicRatingClusters: String? = null,
        val allClinicTypes: Boolean,
        val lng: Double?,
        val lat: Double?,
        val perPage: Int = 80,
    ) : PageRequest

    data class NextPage(val url: String) : PageRequest
}
