package com.valvinex.norveTro

import com.valvinex.norveTro.domain.SelectAddressUseCase
import org.koin.core.scope.Scope
import wc.ParametersHolder

/**
 * Takes two separate navigators; each must be resolvable here or get() fails.
 */
val selectAddressUseCaseDefinition: Scope.(ParametersHolder) -> SelectAddressUseCase =
    {
        SelectAddressUseCase(
            stateProvider = get(),
            store = get(),
            navigator = get(),
            summaryNavigator = get()
        )
    }
