package com.valvinex.norveTro

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.base.domain.StringResources
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromAnalyticsListener
import com.valvinex.norveTro.domain.navigateClinicFrom.ShowCallResultSurveyUseCaseImpl
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.H_2
import org.koin.core.scope.Scope
import pb.p_2
import wc.ParametersHolder

internal class ShowCallResultSurveyUseCaseFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        // Besides the navigation and dialog managers, this also needs MapNavigator and the
        // navigateClinicFrom analytics listener, so the scope must define both.
        val dispatcherHolder = scope.get<H_2>()
        val analyticsFlowTracker = scope.get<AnalyticsFlowTracker>()
        val navigationEventSource = scope.get<NavigationEventSource>()
        val dialogManager = scope.get<DialogManager>()
        val mapNavigator = scope.get<MapNavigator>()
        val stringResources = scope.get<StringResources>()
        val analyticsListener = scope.get<NavigateClinicFromAnalyticsListener>()
        // Seven positional arguments in constructor order, with analyticsListener last.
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
