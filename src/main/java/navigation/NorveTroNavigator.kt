/*
 * Declares the calls the make-visit wizard's steps make to change screens and to open its dialogs.
 * The steps move between clinics, specialty, slots, no-specialty, start and success. Both
 * selectPatient and showAppointmentDialog take a CoroutineScope and hand the user's choice back
 * through a lambda: a FamilyPerson for selectPatient, an untyped value for the appointment dialog.
 */
package navigation

import com.valvinex.analytics.FlowType
import com.valvinex.clinics.screens.clinic.details.items.AppointmentDialogData
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.coroutines.CoroutineScope

/**
 * The make-visit wizard's screen changes and dialogs, as its steps ask for them
 * (NorveTroNavigatorImpl).
 */
interface NorveTroNavigator {
    /**
     * Callers can both read and set this flag; the interface gives it no effect of its own.
     */
    var isNavigationEnabled: Boolean

    fun navigateToClinics(handlerId: String, qualifier: String)

    fun navigateToSpecialtyStep()

    fun navigateToNorveTroStart()

    fun navigateToSlotsBySpecialty(specialtyUuid: String, handlerId: String, flowType: FlowType)

    fun showAppointmentDialog(
        scope: CoroutineScope,
        handlerId: String,
        subtitle: String?,
        appointmentDialogItems: List<AppointmentDialogData>,
        onAction: (Any?) -> Unit
    )

    fun navigateToNoSpecialty()

    fun navigateToSlotsStart()

    fun navigateToClinicsList()

    fun navigateToSlotsSuccess(handlerId: String, isBackPressed: Boolean)

    fun selectPatient(familyMembers: List<FamilyPerson>, onPatientSelected: (FamilyPerson) -> Unit, scope: CoroutineScope)

    fun showSuccessDialog(successSubtitle: String)

    fun navigateToStart(handlerId: String)
}
