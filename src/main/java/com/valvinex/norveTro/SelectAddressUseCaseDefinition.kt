/*
 * Builds a SelectAddressUseCase with both state holders plus the NorveTro and summary navigators,
 * all obtained by type from the current scope.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.SelectAddressUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val selectAddressUseCaseDefinition: Scope.(ParametersHolder) -> SelectAddressUseCase =
    {
        SelectAddressUseCase(
            norveTroStateHolder = get(),
            kmmNorveTroStateHolder = get(),
            norveTroNavigator = get(),
            summaryNavigator = get()
        )
    }
