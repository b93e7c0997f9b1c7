package com.valvinex.slots

import app.format.DateTimeFormatter2
import app.format.DateTimeFormatter2Impl
import app.format.RemoteApi
import com.valvinex.slots.data.SlotsRepositoryImpl
import com.valvinex.slots.di.getSlotsModule
import com.valvinex.slots.screens.online.SelectOnlineSlotUseCaseImpl
import com.valvinex.slots.screens.online.SlotsOnlineViewModel
import com.valvinex.slots.screens.online.SlotsOnlineViewModel2
import com.valvinex.slots.screens.success.SlotsSuccessPresenter
import handler.InMemoryApi
import handler.InMemoryApiImpl
import handler.SlotsHandler
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val androidSlotsModule = module {
    includes(getSlotsModule())

    // One shared instance, also resolvable as SlotsHandler; InMemoryApiImpl must implement
    // SlotsHandler.
    single { createSingletonService() } binds arrayOf(SlotsHandler::class)

    // A new instance per request, injected wherever SlotsOnlineViewModel2 is asked for.
    factoryOf(::SelectOnlineSlotUseCaseImpl) bind SlotsOnlineViewModel2::class
    viewModelOf(::SlotsOnlineViewModel)

    // Parameters bind by position: callers must pass slotId first, then isFamilyDoctor.
    viewModel { (slotId: String, isFamilyDoctor: Boolean) -> createSlotsViewModel(slotId, isFamilyDoctor) }
    factory<DateTimeFormatter2> { createSlotsFacade() }

    // One repository instance, also served for RemoteApi.
    singleOf(::SlotsRepositoryImpl) bind RemoteApi::class
}

private fun Scope.createSingletonService(): InMemoryApi {
    return InMemoryApiImpl()
}

/**
 * The remaining dependencies resolve from the graph; any undeclared one fails at creation time.
 */
private fun Scope.createSlotsViewModel(slotId: String, isFamilyDoctor: Boolean): SlotsSuccessPresenter {
    return SlotsSuccessPresenter(
        slotId = slotId,
        isFamilyDoctor = isFamilyDoctor,
        slotsHandler = get(),
        dateTimeProvider = get(),
        dateTimeInfoApi = get(),
        stringResources = get(),
        appNavigator = get(),
        mapNavigator = get()
    )
}

private fun Scope.createSlotsFacade(): DateTimeFormatter2 {
    return DateTimeFormatter2Impl(
        dateTimeProvider = get(),
        resourceProvider = get()
    )
}
