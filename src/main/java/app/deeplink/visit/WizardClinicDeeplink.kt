/*
 * Wizard deeplink under key wizard_clinic that always passes onlineAppointment as false.
 */
package app.deeplink.visit

import com.valvinex.norveTro.domain.NorveTroAnalyticsEvents

internal class WizardClinicDeeplink(showNorveTro: NorveTroAnalyticsEvents) :
    NorveTroWizardDeeplink(showNorveTro, "wizard_clinic", false)
