/*
 * Builds a NorveTroNavigator from the state holder and the date-time, clinics and slots
 * navigators, each looked up by type in the scope.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.domain.NorveTroNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val norveTroNavigatorDefinition: Scope.(ParametersHolder) -> NorveTroNavigator =
    {
        NorveTroNavigator(
            norveTroStateHolder = get(),
            dateTimeNavigator = get(),
            clinicsNavigator = get(),
            slotsNavigator = get(),
        )
    }
