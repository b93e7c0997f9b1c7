/*
 * Decides where the visit wizard goes after the date-and-time step. from() logs a submit event and
 * writes the chosen time, or a placeholder, into the current form data. It then hands
 * back-navigation to the address step or the summary step, based on the wizard path and whether a
 * clinic is chosen. runWithNavigation branches on whether the summary was already submitted.
 * Before submission it steps back, runs the caller's action and opens the no-specialty screen.
 * After submission it runs the action and re-enters from() with isAfterSubmit true, which skips
 * both logging and the form update.
 */
package com.valvinex.norveTro.domain

import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.norveTro.analytics.`NorveTroAnalyticsEvents$DttmSubmitType` as DttmSubmitType
import com.valvinex.norveTro.model.WizardPath
import navigation.NorveTroNavigator
import app.file.metadata.FileMetadata
import norvetro.navigation.VisitStringRes
import app.analytics.visit.VisitDttmSubmit

class DateTimeNavigator(
    private val norveTroAnalyticSender: NorveTroErrorHandler,
    norveTroStateHolder: NorveTroStateProvider,
    private val kmmNorveTroStateHolder: NorveTroStore,
    private val norveTroNavigator: NorveTroNavigator,
    private val platformManager: FileMetadata,
    private val summaryNavigator: SummaryNavigator,
    private val addressNavigator: SelectAddressUseCase
) : BaseNorveTroUseCase(norveTroStateHolder) {

    /**
     * A back press takes the same branch as navigateWithAction, but with an empty action.
     */
    override fun onBackPressed() = runWithNavigation { }

    fun from(selectedDateAndTime: String, isAfterSubmit: Boolean) {
        if (isAfterSubmit.not()) {
            norveTroAnalyticSender.logNorveTroEvent {
                VisitDttmSubmit(
                    status = if (selectedDateAndTime.isNotEmpty()) DttmSubmitType.filled else DttmSubmitType.empty,
                    clinicUuid = kmmNorveTroStateHolder.getState().clinic?.uuid,
                    clinicName = kmmNorveTroStateHolder.getState().clinic?.title,
                    visitBaseParams = it
                )
            }
            // A blank or whitespace-only selection is replaced by the get_time string. The second
            // argument is always the no_appointment_time string.
            stateHolder.formData.setIntDateTimes(
                selectedDateAndTime.nullIfBlank() ?: platformManager.getString(VisitStringRes.get_time),
                platformManager.getString(VisitStringRes.no_appointment_time)
            )
        }

        // NO_SPECIALTY always goes back through the address navigator. SLOTS and HAS_SPECIALTY go
        // to the summary only when the store already holds a clinic.
        when (stateHolder.formData.path) {
            WizardPath.NO_SPECIALTY -> addressNavigator.onBackPressed()
            WizardPath.SLOTS,
            WizardPath.HAS_SPECIALTY -> if (kmmNorveTroStateHolder.getState().clinic != null) {
                summaryNavigator.onBackPressed()
            } else {
                addressNavigator.onBackPressed()
            }
        }
    }

    fun navigateWithAction(beforeNavigation: () -> Unit) = runWithNavigation { beforeNavigation() }

    private fun runWithNavigation(action: () -> Unit) {
        if (summaryNavigator.isSubmitted().not()) {
            // The base class's back handling runs before the caller's action and before the
            // no-specialty navigation.
            super.onBackPressed()
            action()
            norveTroNavigator.navigateToNoSpecialty()
        } else {
            action()
            from("", true)
        }
    }
}
