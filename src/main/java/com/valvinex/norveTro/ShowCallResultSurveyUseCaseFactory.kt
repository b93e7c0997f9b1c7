/*
 * Creates a ShowCallResultSurveyUseCaseImpl from seven scope lookups: the coroutine scope,
 * analytics tracker, navigation event source, dialog manager, map navigator, string resources and
 * the navigateClinicFrom analytics listener.
 */
package com.valvinex.norveTro

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.base.domain.StringResources
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromAnalyticsListener
import com.valvinex.norveTro.domain.navigateClinicFrom.ShowCallResultSurveyUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ShowCallResultSurveyUseCaseFactory : Function2<Scope, ParametersHolder, ShowCallResultSurveyUseCaseImpl> {

    /**
     * params is not read, so the survey use case cannot be configured per injection, and all of
     * its inputs come from the scope's definitions.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ShowCallResultSurveyUseCaseImpl {
        val dispatcherHolder = scope.get<CoroutineScope>()
        val analyticsFlowTracker = scope.get<AnalyticsFlowTracker>()
        val navigationEventSource = scope.get<NavigationEventSource>()
        val dialogManager = scope.get<DialogManager>()
        val mapNavigator = scope.get<MapNavigator>()
        val stringResources = scope.get<StringResources>()
        // The analytics listener is resolved alongside the general AnalyticsFlowTracker and passed
        // last, so the use case holds both.
        val analyticsListener = scope.get<NavigateClinicFromAnalyticsListener>()
        return ShowCallResultSurveyUseCaseImpl(
            dispatcherHolder,
            analyticsFlowTracker,
            navigationEventSource,
            dialogManager,
            mapNavigator,
            stringResources,
            analyticsListener
        )
    }
}
