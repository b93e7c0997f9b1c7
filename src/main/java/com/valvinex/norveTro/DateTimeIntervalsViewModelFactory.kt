/*
 * Builds a DateTimeIntervalsViewModel for Koin, pulling all five constructor dependencies from the
 * scope by their declared types; each scope.get() throws at creation time if that type has no
 * definition, and the passed parameters are unused.
 */
package com.valvinex.norveTro

import com.valvinex.norveTro.screens.dateTimeIntervals.DateTimeIntervalsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DateTimeIntervalsViewModelFactory : (Scope, ParametersHolder) -> DateTimeIntervalsViewModel {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DateTimeIntervalsViewModel = DateTimeIntervalsViewModel(
        closeNorveTroFlow = scope.get(),
        dateTimeNavigator = scope.get(),
        norveTroAnalyticSender = scope.get(),
        norveTroStateHolder = scope.get(),
        kmmNorveTroStateHolder = scope.get()
    )

}
