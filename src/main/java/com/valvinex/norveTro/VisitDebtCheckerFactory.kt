package com.valvinex.norveTro

import com.valvinex.norveTro.domain.navigateClinicFrom.VisitDebtChecker
import com.valvinex.visits.domain.CheckDebtUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import pb.p_2
import wc.ParametersHolder

internal class VisitDebtCheckerFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    /**
     * Wraps the scope's CheckDebtUseCase; creation fails if that use case has no definition in
     * this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val checkDebtUseCase = scope.get<CheckDebtUseCase>()
        return VisitDebtChecker(checkDebtUseCase)
    }
}
