/*
 * Supplies the clinic list's action callbacks. Only the secondary action exists, and it opens the
 * specialty selection screen, passing on the handler id it was built with.
 */
package com.valvinex.myData.screens

import app.navigation.actions2.AllClinicsSpecialtyDirections
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.clinics.screens.clinic.list.ClinicListCallbacks

internal class AllClinicsActionsProvider(
    private val coreNavigator: NavigationEventSource,
    private val handlerId: String,
) : ClinicListCallbacks {

    override fun getSecondaryCallback(): ClinicListCallbacks.ClinicListCallback = object : ClinicListCallbacks.ClinicListCallback() {
        // Each click builds a fresh direction carrying handlerId, so the specialty screen works
        // against the same handler as the list.
        override fun onClick() {
            coreNavigator.navigate(
                AllClinicsSpecialtyDirections.create(
                    handlerId = handlerId,
                ),
            )
        }
    }

    // The specialty filter is the list's only action; the bottom one stays empty.
    override fun getPrimaryCallback(): ClinicListCallbacks.ClinicListCallback? = null
}
