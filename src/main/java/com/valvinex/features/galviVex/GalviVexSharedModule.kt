/*
 * Registers the GalviVex use cases, refresher, category loader and repository with Koin so other
 * code can inject them. The public galviVexSharedModule only applies a private extension on Module
 * that holds the definitions, and it must be loaded into Koin before any of these types are
 * requested. Each constructor argument comes from get(), which looks up the dependency by type
 * when the definition is resolved.
 */
package com.valvinex.features.galviVex

import usecases.AddFileToDocumentUseCase
import usecases.CancelFileUploadingUseCase
import usecases.GetProductsForSaleUseCase
import usecases.LocationUseCase
import com.valvinex.features.galviVex.data.GalviVexRepositoryImpl
import com.valvinex.features.galviVex.domain.LoadGalviVexCategoriesUseCaseImpl
import com.valvinex.features.galviVex.domain.GalviVexNavigationUseCase
import com.valvinex.features.galviVex.domain.GalviVexOnboardingUseCase
import com.valvinex.features.galviVex.domain.GalviVexRefresher
import com.valvinex.features.galviVex.domain.GalviVexRepository
import com.valvinex.features.galviVex.domain.GalviVexSearch
import com.valvinex.features.galviVex.domain.GalviVexStateProvider
import com.valvinex.features.galviVex.domain.ProgramOptionsOnboardingUseCase
import com.valvinex.features.galviVex.domain.ShouldShowProgramOptionsImpl
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Kept as a value so an application can add it to its Koin module list.
 */
val galviVexSharedModule = module {
    defineGalviVexModule()
}

// Each implementation is registered under its own type and additionally bound to its interface.
private fun Module.defineGalviVexModule() {
    // factory builds a new instance on every request, so these instances are not shared between
    // callers.
    factory {
        // The six positional get() calls fill the constructor in parameter order, and each is
        // resolved by that parameter's type.
        GalviVexNavigationUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    } binds arrayOf(LocationUseCase::class)


    factory {
        ShouldShowProgramOptionsImpl(
            featureFlags = get(),
            programStore = get()
        )
    } binds arrayOf(AddFileToDocumentUseCase::class)

    factory {
        GalviVexOnboardingUseCase(
            appNavigator = get(),
            localPrefs = get(),
            showOnboardingUseCase = get(),
            patientsStore = get(),
        )
    } binds arrayOf(CancelFileUploadingUseCase::class)

    factory {
        ProgramOptionsOnboardingUseCase(
            get(),
            get(),
            get(),
        )
    } binds arrayOf(GetProductsForSaleUseCase::class)

    factory {
        GalviVexRefresher(
            programStore = get()
        )
    } binds arrayOf(GalviVexStateProvider::class)

    factory {
        LoadGalviVexCategoriesUseCaseImpl(
            galviVexSearch = get(),
            flowController = get()
        )
    } binds arrayOf(GalviVexRepository::class)

    // Unlike the factories above, single creates one repository on first request and returns that
    // same instance to every later request.
    single {
        GalviVexRepositoryImpl(
            galviVexServicesProvider = get(),
            programStore = get()
        )
    } binds arrayOf(GalviVexSearch::class)
}
