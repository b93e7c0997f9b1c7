/*
 * Serves the specialty selection screen: selections and the back and close actions are forwarded
 * to navigators, and a debt check can run before navigation continues. On creation it registers
 * handleDebtResult with the debt use case under a key derived from this class. Each checkDebt call
 * adds the current form state from the state provider to both analytics events.
 */
package com.valvinex.norveTro.screens

import app.analytics.visit.VisitDebtClick
import app.analytics.visit.VisitDebtShown
import com.valvinex.arch.BaseViewModel
import com.valvinex.norveTro.domain.NorveTroNavigator2
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.SpecialtyNavigator
import com.valvinex.visits.domain.CheckDebtUseCase
import programservice.ProgramService

class SpecialtyViewModel2(
    private val specialtyNavigator: SpecialtyNavigator,
    private val norveTroStateHolder: NorveTroStateProvider,
    private val checkDebtUseCase: CheckDebtUseCase,
    private val closeNorveTroFlow: NorveTroNavigator2
) : BaseViewModel() {

    init {
        checkDebtUseCase.init(DEBT_REQUEST_KEY, ::handleDebtResult)
    }

    // The payload carries the search input passed to the debt check
    private fun handleDebtResult(result: CheckDebtUseCase.PaymentResult, payload: Any?) {
        // Only the payload drives navigation, and the result is not read: a null or non-String
        // payload leads to no navigation at all.
        val speciality = payload as? String
        speciality?.let { specialtyNavigator.from(null, searchInput = it) }
    }

    fun goBack() {
        specialtyNavigator.resetState()
    }

    fun onSpecialtySelected(
        specialty: ProgramService,
        specialtyPosition: Int,
        searchInput: String
    ) {
        specialtyNavigator.from(specialty, searchInput = searchInput, position = specialtyPosition)
    }

    fun checkDebt(searchInput: String) {
        checkDebtUseCase(
            searchInput,
            VisitDebtShown + norveTroStateHolder.getFormState(),
            VisitDebtClick + norveTroStateHolder.getFormState()
        )
    }

    fun onCloseRequested() {
        closeNorveTroFlow()
    }

    companion object {
        /**
         * Appends the suffix with no separator, giving "SpecialtyViewModel2visits_debt"; the Java
         * class name is used only if simpleName is null.
         */
        private val DEBT_REQUEST_KEY =
            (SpecialtyViewModel2::class.simpleName ?: SpecialtyViewModel2::class.java.name) + "visits_debt"
    }
}
