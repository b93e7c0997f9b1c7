/*
 * Builds a RequestCurrentLocationUseCaseImpl from a dispatcher holder and a location state
 * provider; the wc.ParametersHolder argument is never read.
 */
package com.valvinex.norveTro

import com.valvinex.clinics.domain.RequestCurrentLocationUseCaseImpl
import org.koin.core.scope.Scope
import wc.ParametersHolder

val requestCurrentLocationUseCaseImplDefinition: Scope.(ParametersHolder) -> RequestCurrentLocationUseCaseImpl =
    {
        RequestCurrentLocationUseCaseImpl(
            dispatcherHolder = get(),
            locationStateProvider = get()
        )
    }
