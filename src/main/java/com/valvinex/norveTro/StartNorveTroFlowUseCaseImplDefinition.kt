package com.valvinex.norveTro

import com.valvinex.norveTro.domain.StartNorveTroFlowUseCaseImpl
import org.koin.core.scope.Scope
import wc.ParametersHolder

/**
 * All eight arguments come from get(), so every one needs a definition reachable from this scope.
 */
val startNorveTroFlowUseCaseImplDefinition: Scope.(ParametersHolder) -> StartNorveTroFlowUseCaseImpl =
    {
        StartNorveTroFlowUseCaseImpl(
            dispatcherHolder = get(),
            stateProvider = get(),
            store = get(),
            navigator2 = get(),
            noticeSource = get(),
            submitter = get(),
            norveTroNavigator = get(),
            analyticsTracker = get(),
        )
    }
