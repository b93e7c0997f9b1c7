/*
 * Wizard deeplink under key wizard_telemed that always passes onlineAppointment as true.
 */
package app.deeplink.visit

import com.valvinex.norveTro.domain.NorveTroAnalyticsEvents

internal class WizardTelemedDeeplink(showNorveTro: NorveTroAnalyticsEvents) :
    NorveTroWizardDeeplink(showNorveTro, "wizard_telemed", true)
