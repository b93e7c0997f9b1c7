/*
 * Chooses the next wizard screen from the form data in the state provider, hands off to one of
 * three navigators, and passes the beforeNavigation callback unchanged to whichever one opens.
 */
package com.valvinex.norveTro.domain

import com.valvinex.norveTro.model.WizardPath
import org.koin.core.component.KoinComponent

class NorveTroNavigator(
    private val norveTroStateHolder: NorveTroStateProvider,
    private val dateTimeNavigator: DateTimeNavigator,
    private val clinicsNavigator: ClinicsNavigator,
    private val slotsNavigator: SlotsNavigator
) : NorveTroResultHandler, KoinComponent {

    override fun handleResult(beforeNavigation: () -> Unit) {
        // A specialty seen online opens the slots screen, whatever the wizardPath.
        if (norveTroStateHolder.formData.isSpecialtySupportsTelemed == true) {
            slotsNavigator.openWithPath(WizardPath.SLOTS, beforeNavigation)
        } else {
            // Reached when isSpecialtySupportsTelemed is false or null, since only true passes the
            // check above.
            when (norveTroStateHolder.formData.path) {
                WizardPath.HAS_SPECIALTY -> clinicsNavigator.open(beforeNavigation)
                else -> dateTimeNavigator.navigateWithAction(beforeNavigation)
            }
        }
    }
}
