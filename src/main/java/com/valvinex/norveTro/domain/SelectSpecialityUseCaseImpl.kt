/*
 * Handles the submit step when a specialty is already chosen: it asks
 * VerifyPreSelectedSpecialityUseCase for a result and acts on its three outcomes. An invalid
 * specialty opens an info dialog under the shared unsupported-dialog key. A selected specialty is
 * passed on to SpecialtyNavigator.from. Otherwise the wizard path switches to NO_SPECIALTY and
 * SpecialtyNavigator goes back to the start screen.
 */
package com.valvinex.norveTro.domain

import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.base.domain.StringResources
import com.valvinex.norveTro.model.WizardPath
import norvetro.navigation.VisitStringRes
import resources.Strings

class SelectSpecialityUseCaseImpl(
    private val verifyPreSelectedSpeciality: VerifyPreSelectedSpecialityUseCase,
    private val dialogsNavigator: DialogManager,
    private val stringsProvider: StringResources,
    private val norveTroStateHolder: NorveTroStateProvider,
    private val specialtyNavigator: SpecialtyNavigator
) : NorveTroSubmitter {

    override suspend fun submit() {
        when (val result = verifyPreSelectedSpeciality.invoke()) {
            VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult.InvalidSpecialty -> {
                dialogsNavigator.infoDialog(
                    title = stringsProvider.getString(VisitStringRes.NO_SPECIALTY_TITLE),
                    message = "",
                    buttonText = stringsProvider.getString(Strings.defaultPositiveButton),
                    id = NorveTroUseCaseImpl.unsupportedDialogKey
                )
            }

            is VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult.SpecialtySelected -> {
                // This is written before from() runs, and from() may overwrite it again if its own
                // check returns SelectClinicAndDoctor.
                norveTroStateHolder.formData.isSpecialtySupportsTelemed = result.isSpecialtySupportsTelemed
                // The true is skipLogEvent, so no VisitSpecialityClick is logged for a specialty
                // that was chosen in advance.
                specialtyNavigator
                    .from(
                        result.specialty,
                        true
                    )
            }

            VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult.SelectSpecialty -> {
                // The path is set before onBackPressed, so the start screen opens with the wizard
                // already on the no-specialty path.
                norveTroStateHolder.formData.path = WizardPath.NO_SPECIALTY
                specialtyNavigator.onBackPressed()
            }
        }
    }
}
