package com.valvinex.norveTro

import androidx.lifecycle.ViewModel
import com.valvinex.norveTro.screens.SpecialtyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection are not read; all four dependencies come from the scope.
 */
class SpecialtyViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ViewModel = SpecialtyViewModel(
        specialtyNavigator = scope.get(),
        stateProvider = scope.get(),
        checkDebtUseCase = scope.get(),
        navigator = scope.get()
    )

}
