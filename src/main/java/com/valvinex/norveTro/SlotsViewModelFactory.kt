package com.valvinex.norveTro

import androidx.lifecycle.ViewModel
import com.valvinex.norveTro.screens.slots.root.SlotsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory: each constructor argument is resolved by type from the given scope, and params are
 * ignored.
 */
class SlotsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ViewModel = SlotsViewModel(
        info = scope.get(),
        slotsNavigator = scope.get(),
        navigator = scope.get(),
        stateProvider = scope.get()
    )
}
