/*
 * Registers the medical program screens with Koin. viewModelOf and factoryOf build their classes
 * with every constructor argument fetched from the container. factoryOf makes a new instance on
 * each request, while singleOf keeps one shared instance. bind also makes an instance resolvable
 * under the named interface. The lambda-based viewModel entries take navigation arguments passed
 * in by the caller.
 */
package com.valvinex.features.galviVex

import app.deeplinks.galvivex.GalviVexDeeplinkHandler
import com.valvinex.features.galviVex.data.GalviVexRepositoryImpl
import com.valvinex.features.galviVex.domain.GalviVexNavigationUseCase
import com.valvinex.features.galviVex.domain.GalviVexRefresher
import com.valvinex.features.galviVex.domain.GalviVexRepository
import com.valvinex.features.galviVex.domain.GalviVexSearch
import com.valvinex.features.galviVex.domain.GalviVexStateProvider
import com.valvinex.features.galviVex.domain.LoadGalviVexCategoriesUseCaseImpl
import com.valvinex.features.galviVex.domain.ShowGalviVexUseCaseImpl
import com.valvinex.features.galviVex.screens.details.GalviVexServiceDetailsArgs
import com.valvinex.features.galviVex.screens.details.GalviVexServiceDetailsViewModel
import com.valvinex.features.galviVex.screens.onboarding.GalviVexOnboardingViewModel
import com.valvinex.features.galviVex.screens.root.GalviVexViewModel
import com.valvinex.features.galviVex.screens.products.GalviVexProductsViewModel
import com.valvinex.features.galviVex.screens.search.GalviVexGlobalSearchViewModel
import com.valvinex.features.galviVex.screens.search.GalviVexSearchFragmentArgs
import com.valvinex.features.galviVex.screens.search.GalviVexSearchViewModel
import com.valvinex.galviVex.domain.GetProductsForSaleUseCase
import com.valvinex.galviVex.domain.ProgramSupplier
import deeplinkapi.DeeplinkHandler
import galvivex.ShowGalviVexUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The medical program screens that are in the build (the home and the products), with the definitions of
 * galviVexModule and galviVexSharedModule that they use; those two modules stay out of the build
 * until the other screens compile.
 */
val galviVexScreensModule = module {
    // Every constructor dependency is resolved from the container when the view model is created.
    viewModelOf(::GalviVexViewModel)
    // The onboarding's action goes on where the program sends the patient (its options, the store...)
    factoryOf(::GalviVexNavigationUseCase)
    // Each onboarding view model receives a fresh GalviVexNavigationUseCase, because that use case
    // is registered as a factory.
    viewModel { GalviVexOnboardingViewModel(get<GalviVexNavigationUseCase>()) }
    // The args must be passed as a parameter at the injection site; the second dependency comes
    // from the container.
    viewModel { (args: GalviVexServiceDetailsArgs) -> GalviVexServiceDetailsViewModel(args, get()) }
    // Each request for GalviVexStateProvider or GalviVexRefresher builds a new GalviVexRefresher.
    factoryOf(::GalviVexRefresher) bind GalviVexStateProvider::class
    // Requests for GalviVexRepository get a new LoadGalviVexCategoriesUseCaseImpl each time.
    factoryOf(::LoadGalviVexCategoriesUseCaseImpl) bind GalviVexRepository::class
    // One GalviVexRepositoryImpl is shared by everything that asks for it or for GalviVexSearch.
    singleOf(::GalviVexRepositoryImpl) bind GalviVexSearch::class
    factoryOf(::ShowGalviVexUseCaseImpl) bind ShowGalviVexUseCase::class
    // The handler is created once and also answers requests for DeeplinkHandler.
    singleOf(::GalviVexDeeplinkHandler) bind DeeplinkHandler::class
    viewModelOf(::GalviVexProductsViewModel)
    viewModelOf(::GalviVexGlobalSearchViewModel)
    // As with the details screen, the search args come from the caller and the rest from the
    // container.
    viewModel { (args: GalviVexSearchFragmentArgs) -> GalviVexSearchViewModel(args, get()) }
    // get runs inside the lambda, so GetProductsForSaleUseCase is resolved on each call of the
    // supplier, not when the singleton is built.
    single<ProgramSupplier> { ProgramSupplier { get<GetProductsForSaleUseCase>() } }
}
