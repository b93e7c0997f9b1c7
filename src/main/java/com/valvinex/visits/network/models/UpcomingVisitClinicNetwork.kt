/*
 * Clinic details attached to an upcoming visit, serialized with kotlinx.serialization.
 */
package com.valvinex.visits.network.models

import clinics.MetroStation
import kotlinx.serialization.Serializable
import app.maps.network.PointNetwork

/**
 * Only uuid and title must be present and non-null; every other field may be null.
 */
@Serializable
data class UpcomingVisitClinicNetwork(
    val uuid: String,
    val title: String,
    val point: PointNetwork?,
    val photo: String?,
    val address: String?,
    val metro_stations: List<MetroStation>?,
)
