/*
 * Declares the Koin module for slot booking and merges in slotsModule. SlotsManager and
 * SlotsRepositoryImpl are singletons, while the use case and the date formatter are rebuilt on
 * each request. The success presenter takes two caller parameters and resolves everything else
 * from the graph.
 */
package com.valvinex.slots

import app.format.DateTimeFormatter2
import app.format.DateTimeFormatter2Impl
import com.valvinex.slots.data.SlotsRepositoryImpl
import com.valvinex.slots.di.slotsModule
import com.valvinex.slots.screens.online.SelectOnlineSlotUseCaseImpl
import com.valvinex.slots.screens.online.SlotsOnlineViewModel
import com.valvinex.slots.screens.online.SlotsOnlineViewModel2
import com.valvinex.slots.screens.success.SlotsSuccessPresenter
import app.config.SlotsManager
import slots.ResourceProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val androidSlotsModule = module {
    includes(slotsModule)

    // One shared registry of the slot-booking flows' handlers.
    single { createSingletonService() }

    // Each lookup of SlotsOnlineViewModel2 gets a fresh SelectOnlineSlotUseCaseImpl.
    factoryOf(::SelectOnlineSlotUseCaseImpl) bind SlotsOnlineViewModel2::class

    // The online-slots screen; its args come in as the parameter.
    viewModelOf(::SlotsOnlineViewModel)

    // Parameters are positional: slotId first, then isFamilyDoctor, which the presenter receives
    // as handlerId and isCanceled.
    viewModel { (slotId: String, isFamilyDoctor: Boolean) -> createSlotsViewModel(slotId, isFamilyDoctor) }
    factory<DateTimeFormatter2> { createSlotsFacade() }

    // One repository instance, also served for ResourceProvider.
    singleOf(::SlotsRepositoryImpl) bind ResourceProvider::class
}

private fun Scope.createSingletonService(): SlotsManager {
    return SlotsManager()
}

/**
 * Each get() fails at creation unless its type is bound in this module or in an included one.
 */
private fun Scope.createSlotsViewModel(slotId: String, isFamilyDoctor: Boolean): SlotsSuccessPresenter {
    return SlotsSuccessPresenter(
        handlerId = slotId,
        isCanceled = isFamilyDoctor,
        slotsManager = get(),
        dateTimeProvider = get(),
        slotStartAtFormatter = get(),
        stringsProvider = get(),
        navigator = get(),
        externalNavigator = get()
    )
}

/**
 * Needs only a dateTimeProvider binding from the graph.
 */
private fun Scope.createSlotsFacade(): DateTimeFormatter2 {
    return DateTimeFormatter2Impl(
        dateTimeProvider = get(),
    )
}
