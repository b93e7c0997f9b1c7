/*
 * Builds a SpecialtyViewModel2 for Koin, resolving its navigator, state holder, debt-check use
 * case and close flow from the scope; as a plain function type, an instance can stand in for a
 * Koin definition lambda.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.screens.SpecialtyViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SpecialtyViewModelFactory : (Scope, ParametersHolder) -> SpecialtyViewModel2 {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SpecialtyViewModel2 = SpecialtyViewModel2(
        specialtyNavigator = scope.get(),
        norveTroStateHolder = scope.get(),
        checkDebtUseCase = scope.get(),
        closeNorveTroFlow = scope.get()
    )

}
