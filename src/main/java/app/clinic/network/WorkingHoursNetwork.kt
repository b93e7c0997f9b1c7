/*
 * Bundles seven optional day schedules under short weekday keys for kotlinx serialization.
 */
package app.clinic.network

import kotlinx.serialization.Serializable

/**
 * Each key has a null default, so kotlinx decoding treats an absent day as optional.
 */
@Serializable
data class WorkingHoursNetwork(
    val mon: WorkingHoursDayNetwork? = null,
    val tue: WorkingHoursDayNetwork? = null,
    val wed: WorkingHoursDayNetwork? = null,
    val thu: WorkingHoursDayNetwork? = null,
    val fri: WorkingHoursDayNetwork? = null,
    val sat: WorkingHoursDayNetwork? = null,
    val sun: WorkingHoursDayNetwork? = null
)
