/*
 * Holds one clinic with its map position and optional normal and selected marker icons.
 */
package clinic.schedule

import app.map.IconData
import app.map.LatLng2
import clinics.ClinicLight

internal data class MarkerData(
    val clinic: ClinicLight,
    val location: LatLng2,
    val icon: IconData?,
    val selectedIcon: IconData? = null,
)
