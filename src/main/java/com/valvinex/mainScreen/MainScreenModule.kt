/*
 * Wires the main-screen feature into Koin. A named scope holds the in-memory state store, the URL
 * provider, the remote API and the two use cases, and a singleton exposes the network models'
 * serialization module. Koin fills each constructor argument through get() by its parameter type.
 * The module is built lazily (createdAtStart = false). It also includes the platform module, which
 * adds the view model under the same scope name, and the shared products module.
 */
package com.valvinex.mainScreen

import com.valvinex.base.extensions.declareScope
import com.valvinex.mainScreen.domain.GetMainScreenFlowUseCaseImpl
import com.valvinex.mainScreen.domain.MainScreenDataSource
import com.valvinex.mainScreen.domain.MainScreenFlowProvider
import com.valvinex.mainScreen.domain.MainScreenInMemoryApiImpl
import com.valvinex.mainScreen.domain.MainScreenLoader
import com.valvinex.mainScreen.domain.MainScreenRefresher
import com.valvinex.mainScreen.domain.MainScreenStateStore
import com.valvinex.mainScreen.domain.ResourcesUrlProviderImpl
import com.valvinex.mainScreen.domain.UpdateMainScreenUseCaseImpl
import com.valvinex.mainScreen.network.MainScreenRemoteApiImpl
import com.valvinex.mainScreen.network.models.serializersModule
import com.valvinex.products.sharedProductsModule
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.module

private val mainScreenModule = module(
    createdAtStart = false,
    moduleDeclaration = ::defineModule
)

fun getMainScreenModule(): Module = mainScreenModule

private fun defineModule(mainScreenModule: Module) = with(mainScreenModule) {
    // Definitions inside resolve only while a scope with this qualifier is open; the platform
    // module declares the same qualifier string, so both sets of definitions live in one scope.
    declareScope(named("com.valvinex.app.di.mainScreenContainer")) { declareScopeDefinitions() }

    single { createSerializersModule() }

    includes(getPlatformMainScreenModule())
    includes(sharedProductsModule)
}

/**
 * Returns the same top-level serializersModule value each time, so the single above always holds
 * that one object.
 */
private fun Scope.createSerializersModule(): SerializersModule {
    return serializersModule
}

private fun ScopeDSL.declareScopeDefinitions() {
    // The only scoped definition here: one instance per open scope, reused by every get() within
    // it, and also resolvable as MainScreenStateStore.
    scoped { MainScreenInMemoryApiImpl() }.bind<MainScreenStateStore>()

    // A factory builds a new instance on every get(); the same holds for every other factory
    // below.
    factory {
        ResourcesUrlProviderImpl(
            inMemoryApiUrlProvider = get(),
        )
    }.bind<MainScreenRefresher>()


    factory {
        MainScreenRemoteApiImpl(
            urlProvider = get(),
            httpClient = get(),
            networkErrorLogger = get(),
        )
    }.bind<MainScreenDataSource>()

    factory {
        GetMainScreenFlowUseCaseImpl(
            inMemoryApi = get(),
        )
    }.bind<MainScreenFlowProvider>()

    factory {
        UpdateMainScreenUseCaseImpl(
            remoteApi = get(),
            inMemoryApi = get(),
            dispatchersProvider = get(),
            isDeeplinkAvailable = get(),
            isProductsStoreFeatureAvailable = get(),
        )
    }.bind<MainScreenLoader>()
}
