/*
 * Assembles a CheckDebtAndBankCardUseCaseImpl from two listener dependencies, the selection
 * listener and the map listener, both resolved from the scope.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.navigateClinicFrom.CheckDebtAndBankCardUseCaseImpl
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromMapListener
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromSelectionListener
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class CheckDebtAndBankCardUseCaseFactory : Function2<Scope, ParametersHolder, CheckDebtAndBankCardUseCaseImpl> {

    override fun invoke(scope: Scope, params: ParametersHolder): CheckDebtAndBankCardUseCaseImpl {
        val selectionListener = scope.get<NavigateClinicFromSelectionListener>()
        val mapListener = scope.get<NavigateClinicFromMapListener>()
        // The selection listener is passed first and the map listener second, and the parameters
        // holder is never consulted.
        return CheckDebtAndBankCardUseCaseImpl(
            selectionListener,
            mapListener
        )
    }
}
