/*
 * Builds a StartNorveTroFlowUseCaseImpl from eight scope lookups; selectSpeciality and
 * norveTroNavigator are themselves built from definitions, so their dependencies must also resolve
 * before this object exists.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.StartNorveTroFlowUseCaseImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val startNorveTroFlowUseCaseImplDefinition: Scope.(ParametersHolder) -> StartNorveTroFlowUseCaseImpl =
    {
        StartNorveTroFlowUseCaseImpl(
            scope = get(),
            norveTroStateHolder = get(),
            kmmNorveTroStateHolder = get(),
            closeNorveTroFlow = get(),
            getNorveTroPatient = get(),
            selectSpeciality = get(),
            norveTroNavigator = get(),
            analytics = get(),
        )
    }
