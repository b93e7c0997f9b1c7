package com.valvinex.norveTro

import androidx.lifecycle.ViewModel
import com.valvinex.norveTro.screens.AddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * scope.get() fails if a type has no definition reachable from this scope.
 */
class AddressViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ViewModel = AddressViewModel(
        info = scope.get(),
        selectAddressUseCase = scope.get(),
        navigator = scope.get()
    )
}
