/*
 * Service kinds without SerialName, so kotlinx.serialization uses each constant's own name as its
 * wire string.
 */
package com.valvinex.environment.network.models

import kotlinx.serialization.Serializable

@Serializable
enum class ServiceTypeNetwork {
    app,
    stomatology,
    emergency_stomatology,
    home_doctor,
    ambulance,
    planned_hospitalization,
    emergency_hospitalization,
    day_stationar
}
