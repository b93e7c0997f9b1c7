/*
 * Builds a NorveTroAnalyticSenderImpl from five scope lookups; the ParametersHolder argument is
 * never read, so any parameters a caller passes have no effect.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.NorveTroAnalyticSenderImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val norveTroAnalyticSenderImplDefinition: Scope.(ParametersHolder) -> NorveTroAnalyticSenderImpl =
    {
        NorveTroAnalyticSenderImpl(
            scope = get(),
            analytics = get(),
            actionsManager = get(),
            coreNavigator = get(),
            norveTroStateHolder = get()
        )
    }
