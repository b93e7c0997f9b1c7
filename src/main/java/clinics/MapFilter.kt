/*
 * Bundles the map viewport with optional specialty, title text and integration-flag filters.
 */
package clinics

import programservice.ProgramService

data class MapFilter(
    val bounds: MapPosition,
    val specialty: ProgramService?,
    val titleFilter: String,
    val hasMisIntegration: Boolean?,
)
