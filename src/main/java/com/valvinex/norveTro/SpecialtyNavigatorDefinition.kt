package com.valvinex.norveTro

import com.valvinex.norveTro.domain.SpecialtyNavigator
import org.koin.core.scope.Scope
import wc.ParametersHolder

/**
 * Thirteen get() calls, including norveTroNavigator and dateTimeNavigator, whose own dependencies
 * must all be resolvable too.
 */
val specialtyNavigatorDefinition: Scope.(ParametersHolder) -> SpecialtyNavigator =
    {
        SpecialtyNavigator(
            dispatcherHolder = get(),
            errorHandler = get(),
            stateProvider = get(),
            store = get(),
            norveTroNavigator = get(),
            dialogManager = get(),
            norveTroSessionProvider = get(),
            specialtyAllowanceChecker = get(),
            resultHandler = get(),
            configProvider = get(),
            navigator2 = get(),
            fileMetadata = get(),
            dateTimeNavigator = get(),
        )
    }
