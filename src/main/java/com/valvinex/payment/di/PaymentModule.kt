/*
 * Registers the payment layer with Koin. The remote API and the repository are singletons bound to
 * their interfaces. The url provider is built fresh for each request. The manager is one singleton
 * exposed as both PaymentHandlerManager and PaymentHandlerHost, so both sides share one instance.
 */
package com.valvinex.payment.di

import com.valvinex.payment.data.PaymentDataSource
import com.valvinex.payment.data.PaymentRepositoryImpl
import com.valvinex.payment.dialogs.SelectCardViewModel
import com.valvinex.payment.managers.PaymentHandlerManager
import com.valvinex.payment.managers.PaymentManagerImpl
import com.valvinex.payment.managers.PaymentUrlHandler
import com.valvinex.payment.network.PaymentRemoteApiImpl
import com.valvinex.payment.screens.BankCardsViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import app.coroutine.task.SuspendTask
import app.coroutine.task.UserDataSource
import app.coroutine.task.UserEitherUrlProvider

private val paymentModule = module {
    singleOf( ::PaymentRemoteApiImpl ) { bind<UserDataSource>()}
    factoryOf( ::UserEitherUrlProvider ) { bind<SuspendTask>()}
    // The repository's UserDataSource resolves to the PaymentRemoteApiImpl singleton registered
    // above.
    singleOf(::PaymentRepositoryImpl) { bind<PaymentDataSource>() }
    single { PaymentUrlHandler() }
    singleOf(::PaymentManagerImpl) { bind<PaymentHandlerManager>(); bind<com.valvinex.payment.managers.PaymentHandlerHost>() }
    // The screen's handler id (null when no caller waits for the card) comes as a parameter.
    viewModel { params -> BankCardsViewModel(params.getOrNull(), get(), get(), get(), get(), get()) }
    // Constructor arguments are resolved from the graph and from parameters; SelectCardDialog
    // passes its navigation arguments through parametersOf.
    viewModelOf(::SelectCardViewModel)
}

/**
 * Exposes the module to whatever starts Koin.
 */
internal fun getPaymentModule() : Module = paymentModule
