/*
 * Carries the latest location delivered by an update, or null when no location is available.
 */
package app.connection

import android.location.Location

data class LocationResult(val lastLocation: Location?)
