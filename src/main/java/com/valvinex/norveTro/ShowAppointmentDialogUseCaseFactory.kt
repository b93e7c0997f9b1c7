/*
 * Builds a ShowAppointmentDialogUseCaseImpl from a coroutine scope, an analytics tracker, feature
 * flags, the navigation-package navigator, the state provider, the navigateClinicFrom controller
 * and string resources.
 */
package com.valvinex.norveTro

import navigation.NorveTroNavigator
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.base.domain.StringResources
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.norveTro.domain.NorveTroStateProvider
import com.valvinex.norveTro.domain.navigateClinicFrom.NavigateClinicFromController
import com.valvinex.norveTro.domain.navigateClinicFrom.ShowAppointmentDialogUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ShowAppointmentDialogUseCaseFactory : Function2<Scope, ParametersHolder, ShowAppointmentDialogUseCaseImpl> {

    /**
     * Mixes navigation.NorveTroNavigator with the navigateClinicFrom controller and FeatureFlags; all
     * seven must resolve from this scope, or creation throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ShowAppointmentDialogUseCaseImpl {
        // Resolution order here matches constructor order, so a missing definition surfaces at the
        // first unresolved type in this list.
        val dispatcherHolder = scope.get<CoroutineScope>()
        val analyticsFlowTracker = scope.get<AnalyticsFlowTracker>()
        val featureFlags = scope.get<FeatureFlags>()
        // This is navigation.NorveTroNavigator, not the domain package's NorveTroNavigator2, which
        // OnUserMadeAppointmentByPhoneUseCaseFactory also resolves.
        val norveTroNavigator = scope.get<NorveTroNavigator>()
        val stateProvider = scope.get<NorveTroStateProvider>()
        val controller = scope.get<NavigateClinicFromController>()
        val stringResources = scope.get<StringResources>()
        // The trailing comma after stringResources is allowed in Kotlin argument lists and has no
        // effect.
        return ShowAppointmentDialogUseCaseImpl(
            dispatcherHolder,
            analyticsFlowTracker,
            featureFlags,
            norveTroNavigator,
            stateProvider,
            controller,
            stringResources,
        )
    }
}
