package com.valvinex.norveTro

import com.valvinex.norveTro.domain.NorveTroAnalyticSenderImpl
import org.koin.core.scope.Scope
import wc.ParametersHolder

/**
 * Five dependencies, all resolved from this scope by type; the parameters holder is unused.
 */
val norveTroAnalyticSenderImplDefinition: Scope.(ParametersHolder) -> NorveTroAnalyticSenderImpl =
    {
        NorveTroAnalyticSenderImpl(
            dispatcherHolder = get(),
            analytics = get(),
            actionManager = get(),
            navigationEventSource = get(),
            stateProvider = get()
        )
    }
