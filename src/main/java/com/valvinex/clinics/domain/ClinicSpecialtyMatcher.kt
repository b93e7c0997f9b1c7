/*
 * Grants access only when the clinic has MIS integration and its integration service UUIDs contain
 * the specialty; a null list denies access.
 */
package com.valvinex.clinics.domain

import clinics.ClinicSlotInfo

class ClinicSpecialtyMatcher() : ClinicAccessChecker {

    override fun canAccess(clinic: ClinicSlotInfo, specialtyUuid: String): Boolean {
        val hasAccess = if (clinic.hasMisIntegration.not()) {
            false
        } else {
            clinic.misIntegrationServiceUuids?.contains(specialtyUuid) == true
        }

        return hasAccess
    }

}
