/*
 * Lists the eight kinds of service that a service entry can be classed as.
 */
package com.valvinex.environment.domain.models

enum class ServiceType {
    POLYCLINIC,
    STOMATOLOGY,
    EMERGENCY_STOMATOLOGY,
    HOME_DOCTOR,
    AMBULANCE,
    PLANNED_HOSPITALIZATION,
    EMERGENCY_HOSPITALIZATION,
    DAY_STATIONAR
}
