/*
 * Gives a NavDirections with no arguments that targets specialtiesList; the private constructor
 * leaves only the companion for access.
 */
package com.valvinex.clinics.screens.clinic.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import res.ClinicsIds

internal class ClinicDetailsNavigation private constructor() {
    public companion object {
        public fun getNavigationAction(): NavDirections =
                ActionOnlyNavDirections(ClinicsIds.specialtiesList)
    }
}
