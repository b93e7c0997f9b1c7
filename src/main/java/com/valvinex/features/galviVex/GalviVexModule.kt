/*
 * Registers the feature's Koin dependencies: screen view models, a ProgramSupplier backed by the
 * products-for-sale use case, and a deeplink handler. Most view models are built by constructor
 * reference, but search and service details also take navigation arguments. Shared and common
 * modules are added through includes.
 */
package com.valvinex.features.galviVex

import com.valvinex.features.galviVex.screens.details.GalviVexServiceDetailsArgs
import com.valvinex.features.galviVex.screens.details.GalviVexServiceDetailsViewModel
import com.valvinex.features.galviVex.screens.onboarding.GalviVexOnboardingViewModel
import com.valvinex.features.galviVex.screens.products.GalviVexProductsViewModel
import com.valvinex.features.galviVex.screens.root.GalviVexViewModel
import com.valvinex.features.galviVex.screens.search.GalviVexGlobalSearchViewModel
import com.valvinex.features.galviVex.screens.search.GalviVexSearchFragmentArgs
import com.valvinex.features.galviVex.screens.search.GalviVexSearchViewModel
import com.valvinex.galviVex.di.commonGalviVexModule
import com.valvinex.galviVex.domain.GetProductsForSaleUseCase
import com.valvinex.galviVex.domain.ProgramSupplier
import deeplinks.DeeplinkHandler
import app.deeplinks.galvivex.GalviVexDeeplinkHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import webview.LocationUseCase

val galviVexModule = module {

    viewModelOf(::GalviVexProductsViewModel)

    // The use case is looked up inside the lambda, so it is resolved each time the supplier is
    // called rather than once when the singleton is created.
    single<ProgramSupplier> { ProgramSupplier { get<GetProductsForSaleUseCase>() } }

    viewModelOf(::GalviVexViewModel)
    viewModelOf(::GalviVexGlobalSearchViewModel)
    viewModelOf(::GalviVexOnboardingViewModel)

    // Callers must pass the fragment arguments as a parameter when requesting this view model. The
    // second constructor argument is resolved from the graph by type.
    viewModel { (args: GalviVexSearchFragmentArgs) -> GalviVexSearchViewModel(args, get()) }

    viewModel { (args: GalviVexServiceDetailsArgs) ->
        GalviVexServiceDetailsViewModel(args, get())
    }

    // The bind clause also makes this single instance available to anyone requesting a
    // DeeplinkHandler. A LocationUseCase must be registered in the graph for it to resolve.
    single { GalviVexDeeplinkHandler(get<LocationUseCase>()) } bind DeeplinkHandler::class

    includes(galviVexSharedModule)
    includes(commonGalviVexModule)
}
