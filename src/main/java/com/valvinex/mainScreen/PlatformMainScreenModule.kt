/*
 * Adds the main-screen view model to the same named Koin scope that the main-screen module
 * declares, so it can be resolved only while that scope is open. The module is created lazily,
 * like its parent.
 */
package com.valvinex.mainScreen

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.navigator.MainScreenDeeplinkHandler
import com.valvinex.base.extensions.declareScope
import com.valvinex.mainScreen.viewmodel.MainScreenViewModel
import com.valvinex.mainScreen.viewmodel.MainScreenViewModelImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.module
import routing.DeeplinkRouter

private val platformMainScreenModule = module(
    createdAtStart = false,
    moduleDeclaration = ::defineModule
)

fun getPlatformMainScreenModule(): Module = platformMainScreenModule

private fun defineModule(platformMainScreenModule: Module) = with(platformMainScreenModule) {
    declareScope(named("com.valvinex.app.di.mainScreenContainer")) { declareScopeDefinitions() }
}

private fun ScopeDSL.declareScopeDefinitions() {
    // Builds a fresh view model on each get(), resolvable as MainScreenViewModel. Analytics is
    // fetched explicitly as AnalyticsFlowTracker; the other arguments are inferred from the
    // constructor's parameter types.
    factory {
        MainScreenViewModelImpl(
            subscribeToMainScreenUseCase = get(),
            updateMainScreen = get(),
            showDeeplink = get(),
            analyticsParamsInMemoryApi = get(),
            analytics = get<AnalyticsFlowTracker>(),
        )
    }.bind<MainScreenViewModel>()
}
