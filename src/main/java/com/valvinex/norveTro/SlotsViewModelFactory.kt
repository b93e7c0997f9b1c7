/*
 * Builds a SlotsViewModel for Koin from four scope-resolved dependencies; each scope.get() infers
 * its type from the named constructor parameter it fills, so argument order does not matter.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.screens.slots.root.SlotsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SlotsViewModelFactory : (Scope, ParametersHolder) -> SlotsViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): SlotsViewModel = SlotsViewModel(
        norveTroUseCase = scope.get(),
        slotsNavigator = scope.get(),
        closeNorveTroFlow = scope.get(),
        norveTroStateHolder = scope.get()
    )
}
