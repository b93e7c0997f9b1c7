/*
 * Wraps the scope's CheckDebtUseCase in a new VisitDebtChecker; that single lookup is its only
 * dependency, and the parameters holder is ignored.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.navigateClinicFrom.VisitDebtChecker
import com.valvinex.visits.domain.CheckDebtUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class VisitDebtCheckerFactory : Function2<Scope, ParametersHolder, VisitDebtChecker> {

    override fun invoke(scope: Scope, params: ParametersHolder): VisitDebtChecker {
        val checkDebtUseCase = scope.get<CheckDebtUseCase>()
        return VisitDebtChecker(checkDebtUseCase)
    }
}
