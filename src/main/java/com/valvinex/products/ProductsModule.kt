/*
 * Wires the products feature into Koin dependency injection, mapping each implementation's
 * constructor to the interface callers resolve it by. Certificate activation definitions sit in a
 * block tied to a named qualifier, where the product selection is kept per scope instance while
 * the other entries are rebuilt on each request. Policy URL, navigation, store and network entries
 * are global factories, while the URL holder, policy saver and string map live as singletons. The
 * platform and shared products modules are pulled in, so loading this module also brings their
 * definitions.
 */
package com.valvinex.products

import features.FeatureAvailability
import availability.FeatureAvailabilityImpl
import com.valvinex.base.extensions.declareScope
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.products.domain.ActivationNavigator
import com.valvinex.products.domain.CachedPolicyUrlsProvider
import com.valvinex.products.domain.CertificateActivationRemoteApi
import com.valvinex.products.domain.GetPolicyUrlsUseCase
import com.valvinex.products.domain.GetPolicyUrlsUseCaseImpl
import com.valvinex.products.domain.NavigateIfNoActiveSlotImpl
import com.valvinex.products.domain.PolicyUrlsSaver
import com.valvinex.products.domain.ProductUrlHolder
import com.valvinex.products.domain.ProductUrlHolderImpl
import com.valvinex.products.domain.ProductsCertificateListener
import com.valvinex.products.domain.ProductsSelection
import com.valvinex.products.domain.ProductsSelectionImpl
import com.valvinex.products.domain.ProductsStateProvider
import com.valvinex.products.domain.ProductsVmiListener
import com.valvinex.products.domain.ProductsVoidAction
import com.valvinex.products.domain.ShowNextCertificateActivationStepImpl
import com.valvinex.products.domain.StartCertificateActivationUseCase
import com.valvinex.products.domain.StartCertificateActivationUseCaseImpl
import com.valvinex.products.network.ApiUrlProviderImpl
import com.valvinex.products.network.ProductNetworkApi
import com.valvinex.products.network.ProductsRemoteApiImpl
import com.valvinex.products.store.domain.Callback
import com.valvinex.products.store.domain.GetStoreProductsUseCaseImpl
import com.valvinex.products.store.domain.ProductStore
import com.valvinex.products.store.domain.ProductsStoreNavigationCommand
import com.valvinex.uiComponents.adapters.MapProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import resources.strings.StringResources
import resources.strings.asStringMap

val productsModule = module {
    // The qualifier string links these definitions to their scope, so any code that opens or looks
    // up this scope must use the same string.
    declareScope(named("com.valvinex.certificate_activation")) {
        // factoryOf builds a fresh instance on every resolution and resolves the constructor
        // arguments by type, while bind lets callers ask for the interface instead of the
        // implementation.
        factoryOf(::StartCertificateActivationUseCaseImpl) bind
                StartCertificateActivationUseCase::class
        factoryOf(::ShowNextCertificateActivationStepImpl) bind
                ProductsCertificateListener::class
        factoryOf(::CachedPolicyUrlsProvider) bind ProductsStateProvider::class
        // scopedOf keeps one ProductsSelectionImpl per scope instance, so every object resolved in
        // that scope shares the same selection state, and a new scope starts with a fresh one.
        scopedOf(::ProductsSelectionImpl) bind ProductsSelection::class
    }

    factoryOf(::GetPolicyUrlsUseCaseImpl) bind GetPolicyUrlsUseCase::class
    factoryOf(::NavigateIfNoActiveSlotImpl) bind ProductsVoidAction::class
    factoryOf(::ActivationNavigator) bind ProductsVmiListener::class
    factoryOf(::FeatureAvailabilityImpl) bind FeatureAvailability::class

    factoryOf(::GetStoreProductsUseCaseImpl) bind ProductStore::class

    factoryOf(::ApiUrlProviderImpl) bind ProductNetworkApi::class
    factoryOf(::ProductsRemoteApiImpl) bind CertificateActivationRemoteApi::class
    factoryOf(::ProductsStoreNavigationCommand) bind Callback::class

    // singleOf creates a single instance for the whole Koin application, so any state it holds
    // outlives each activation scope.
    singleOf(::ProductUrlHolderImpl) bind ProductUrlHolder::class
    // Callers that resolve ApiEndpointConfig receive this same PolicyUrlsSaver singleton.
    singleOf(::PolicyUrlsSaver) bind EnvironmentConfig.ApiEndpointConfig::class
    // String resources exposed as a map, qualified by the resources type
    single<MapProvider>(
        qualifier = named<StringResources>(),
    ) {
        // asStringMap runs inside the lambda, so the map is produced when the provider is called,
        // not when the singleton is created.
        MapProvider {
            StringResources.asStringMap()
        }
    }
    // includes adds these modules' definitions whenever productsModule is loaded, so callers do
    // not have to load them separately.
    includes(platformProductsModule)
    includes(sharedProductsModule)
}
