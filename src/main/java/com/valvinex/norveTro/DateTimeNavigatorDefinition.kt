/*
 * Builds a DateTimeNavigator inside a Koin scope, filling each of its seven constructor arguments
 * with get(), which selects a definition from the parameter's declared type.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.DateTimeNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val dateTimeNavigatorDefinition: Scope.(ParametersHolder) -> DateTimeNavigator =
    {
        DateTimeNavigator(
            norveTroAnalyticSender = get(),
            norveTroStateHolder = get(),
            kmmNorveTroStateHolder = get(),
            norveTroNavigator = get(),
            platformManager = get(),
            summaryNavigator = get(),
            addressNavigator = get()
        )
    }
