/*
 * Builds a VisitsDebtNavigator whose only dependency, the debt-check use case, is resolved by type
 * from the scope.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.VisitsDebtNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val visitsDebtNavigatorDefinition: Scope.(ParametersHolder) -> VisitsDebtNavigator =
    {
        VisitsDebtNavigator(checkDebtUseCase = get())
    }
