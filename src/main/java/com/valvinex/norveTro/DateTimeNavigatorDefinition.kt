package com.valvinex.norveTro

import com.valvinex.norveTro.domain.DateTimeNavigator
import org.koin.core.scope.Scope
import wc.ParametersHolder

/**
 * Also requests selectAddressUseCase, so that use case's four dependencies must resolve before
 * this one is built.
 */
val dateTimeNavigatorDefinition: Scope.(ParametersHolder) -> DateTimeNavigator =
    {
        DateTimeNavigator(
            errorHandler = get(),
            stateProvider = get(),
            store = get(),
            norveTroNavigator = get(),
            fileMetadata = get(),
            summaryNavigator = get(),
            selectAddressUseCase = get()
        )
    }
