package com.valvinex.norveTro

import androidx.lifecycle.ViewModel
import com.valvinex.norveTro.screens.dateTimeIntervals.DateTimeIntervalsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Keeps no state of its own: each invoke builds a new view model from five dependencies resolved
 * by type.
 */
class DateTimeIntervalsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ViewModel = DateTimeIntervalsViewModel(
        navigator = scope.get(),
        dateTimeNavigator = scope.get(),
        errorHandler = scope.get(),
        stateProvider = scope.get(),
        kmmStateHolder = scope.get()
    )

}
