/*
 * Builds an AddressViewModel for Koin by resolving its use case, navigator and close-flow
 * dependencies from the given scope; the parameters holder is never read.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.screens.AddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddressViewModelFactory : (Scope, ParametersHolder) -> AddressViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): AddressViewModel = AddressViewModel(
        norveTroUseCase = scope.get(),
        addressNavigator = scope.get(),
        closeNorveTroFlow = scope.get()
    )
}
