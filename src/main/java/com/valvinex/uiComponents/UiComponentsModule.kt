/*
 * Koin module that binds the UI components' providers, use cases and view model to their
 * interfaces and registers string resource maps. Loading it also loads the included sample
 * modules.
 */
package com.valvinex.uiComponents

import com.valvinex.uiComponents.adapters.MapProvider
import com.valvinex.uiComponents.adapters.ResourcesProviderImpl
import com.valvinex.uiComponents.adapters.UiErrorMessageProvider
import com.valvinex.uiComponents.domain.ErrorMessageProviderImpl
import com.valvinex.uiComponents.domain.PreloadLottieAnimationUseCase
import com.valvinex.uiComponents.domain.PreloadLottieAnimationUseCaseImpl
import com.valvinex.uiComponents.domain.EnumActionHandler
import com.valvinex.uiComponents.domain.ShowErrorMessageUseCase
import com.valvinex.uiComponents.domain.ShowErrorMessageUseCaseImpl
import com.valvinex.uiComponents.screens.dateTimeIntervals.DateTimeIntervalsViewModel
import com.valvinex.uiComponents.screens.dateTimeIntervals.DateTimeIntervalsEntryViewModelImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.uicomponents.resources.ResourceRoot
import app.uicomponents.resources.getStringMap
import samples.uiSampleModules

val uiComponentsModule = module {
    // Single definitions share one instance within the Koin context, while factory definitions
    // create a new instance on each request.
    singleOf(::ErrorMessageProviderImpl) bind UiErrorMessageProvider::class
    factoryOf(::PreloadLottieAnimationUseCaseImpl) bind PreloadLottieAnimationUseCase::class
    singleOf(::ErrorMessageProviderImpl) bind UiErrorMessageProvider::class
    factoryOf(::DateTimeIntervalsEntryViewModelImpl) bind DateTimeIntervalsViewModel::class
    factoryOf(::ShowErrorMessageUseCaseImpl) bind ShowErrorMessageUseCase::class

    // Resource map of this module, qualified by its resource root type
    single<MapProvider>(named<ResourceRoot>()) {
        // Because this is a lambda, the map is read from ResourceRoot each time the provider is
        // called, not at registration.
        MapProvider { ResourceRoot.instance.getStringMap() }
    }

    // Combines the resource maps of all registered providers
    single<EnumActionHandler> {
        // getAll() collects every definition of the inferred parameter type, named ones included,
        // so the map provider above is combined here.
        ResourcesProviderImpl(get(), getAll())
    }

    // The included modules load together with this one.
    includes(uiSampleModules())
}
