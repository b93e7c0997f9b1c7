package com.valvinex.norveTro.domain

import com.valvinex.specialty.domain.SpecialtyLookup
import programservice.ProgramService

class VerifyPreSelectedSpecialityUseCaseImpl(
    private val getSpecialty: SpecialtyLookup,
    private val validateSpecialty: NorveTroSpecialityChecker,
    private val kmmNorveTroStateHolder: KmmNorveTroStateHolder,
) : VerifyPreSelectedSpecialityUseCase {
    /**
     * A checker error becomes InvalidSpecialty; a valid result keeps the specialty and its telemed
     * support flag.
     */
    private fun mapValidationResult(specialty: ProgramService) =
        when (val checkResult = validateSpecialty.check(specialty)) {
            NorveTroSpecialityChecker.CheckResult.Error -> VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult.InvalidSpecialty
            is NorveTroSpecialityChecker.CheckResult.Valid -> with(checkResult) {
                VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult.SpecialtySelected(specialty, isSpecialitySupportsTelemed)
            }
        }

    /**
     * No preselected specialty gives SelectSpecialty, and a failed lookup gives InvalidSpecialty.
     * Otherwise the found specialty goes through the checker, with its title replaced by the
     * preselected name when one exists.
     */
    override suspend operator fun invoke(): VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult {
        return kmmNorveTroStateHolder.specialtyId?.let {
            getSpecialty.findSpecialty(it, kmmNorveTroStateHolder.patient.patientUuid)
                .fold(ifLeft = {
                    VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult.InvalidSpecialty
                }, ifRight = { specialty ->
                    // Если предвыбранная специальность имеет комментарий, показываем его, иначе - используем стандартный
                    mapValidationResult(kmmNorveTroStateHolder.doctorId?.let { specialty.copy(title = it) } ?: specialty)
                })
        } ?: VerifyPreSelectedSpecialityUseCase.SpecialtyCheckResult.SelectSpecialty
    }
}
