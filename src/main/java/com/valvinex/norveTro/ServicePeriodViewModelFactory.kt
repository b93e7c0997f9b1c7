/*
 * Builds a ServicePeriodViewModel for Koin; its only dependency, the in-memory user resources API,
 * is resolved from the scope and the factory parameters are ignored.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.dialogs.ServicePeriodViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicePeriodViewModelFactory : (Scope, ParametersHolder) -> ServicePeriodViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ServicePeriodViewModel = ServicePeriodViewModel(
        userResourcesInMemoryApi = scope.get()
    )

}
