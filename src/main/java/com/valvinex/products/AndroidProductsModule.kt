/*
 * Builds a Koin module that binds Android-side navigators, deeplink handlers and the slot check to
 * the interfaces they implement, and registers a prompt view model. Loading it also loads
 * productsModule. The module is exposed through getAndroidProductsModule.
 */
package com.valvinex.products

import com.valvinex.components.dialogs.PromptViewModel
import com.valvinex.products.domain.ProductsCertificateFlow
import com.valvinex.products.domain.ProductsController
import com.valvinex.products.screens.vmiProposal.VmiPurchaseProposalViewModel
import app.deeplinks3.CertificateActivationDeeplink
import app.deeplinks3.ProductsStoreDeeplink
import products.navigation.SuccessScreenNavigator
import products.navigation.VmiProposalNavigator
import app.messaging.ComponentsNavigator
import app.messaging.ComponentsNavigatorImpl
import org.koin.core.module.dsl.factoryOf
import slots.PatientHasActiveSlot
import slots.PatientHasActiveSlotImpl
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import deeplinkapi.DeeplinkHandler

private val androidProductsModule = module {
    singleOf(::VmiProposalNavigator) bind ProductsCertificateFlow::class
    singleOf(::ComponentsNavigatorImpl) bind ComponentsNavigator::class
    singleOf(::PatientHasActiveSlotImpl) bind PatientHasActiveSlot::class
    // Both deeplink definitions are bound to DeeplinkHandler, so a lookup of all DeeplinkHandler
    // bindings finds the two of them.
    singleOf(::ProductsStoreDeeplink) bind DeeplinkHandler::class
    singleOf(::CertificateActivationDeeplink) bind DeeplinkHandler::class
    // A factory creates a new SuccessScreenNavigator on every request for ProductsController,
    // unlike the singletons above.
    factoryOf(::SuccessScreenNavigator) bind ProductsController::class

    // The view model is registered under its base type, qualified by its class name;
    // the first parameter, the event name or null, is passed in by the caller.
    factory<PromptViewModel>(named(VmiPurchaseProposalViewModel::class.java.name)) { input ->
        VmiPurchaseProposalViewModel(input.getOrNull(), get(), get(), get(), get(), get(), get())
    }

    // Including productsModule means callers only need to load this one module.
    includes(productsModule)
}

/**
 * Returns the same module instance on every call.
 */
fun getAndroidProductsModule() = androidProductsModule
