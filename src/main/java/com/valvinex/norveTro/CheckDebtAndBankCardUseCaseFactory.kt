package com.valvinex.norveTro

import com.valvinex.norveTro.domain.navigateClinicFrom.CheckDebtAndBankCardUseCaseImpl
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromMapListener
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromSelectionListener
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import pb.p_2
import wc.ParametersHolder

internal class CheckDebtAndBankCardUseCaseFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    /**
     * Needs only the selection and map listeners from the scope; both must be defined there, or
     * resolution throws before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val selectionListener = scope.get<NavigateClinicFromSelectionListener>()
        val mapListener = scope.get<NavigateClinicFromMapListener>()
        return CheckDebtAndBankCardUseCaseImpl(
            selectionListener,
            mapListener
        )
    }
}
