/*
 * Holds the settings for location updates: a priority, an interval, and an optional update count
 * that defaults to null.
 */
package app.connection

data class LocationRequest(
    val priority: Int,
    val interval: Long,
    val numUpdates: Int? = null
) {
    companion object
}
