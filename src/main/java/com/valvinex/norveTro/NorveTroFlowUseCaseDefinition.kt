/*
 * Builds a NorveTroFlowUseCase by resolving seven dependencies through get(); if any one has no
 * definition in reach of the scope, Koin throws when this definition is resolved.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.NorveTroFlowUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val norveTroFlowUseCaseDefinition: Scope.(ParametersHolder) -> NorveTroFlowUseCase =
    {
        NorveTroFlowUseCase(
            scope = get(),
            dialogHandler = get(),
            coreNavigator = get(),
            platformManager = get(),
            analytics = get(),
            norveTroFlowManager = get(),
            actionsManager = get()
        )
    }
