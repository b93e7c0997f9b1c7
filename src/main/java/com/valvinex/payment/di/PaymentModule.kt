package com.valvinex.payment.di

import com.valvinex.payment.network.PaymentRemoteApiImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import app.coroutine.task.SuspendTask
import app.coroutine.task.UserDataSource
import app.coroutine.task.UserEitherUrlProvider

private val paymentModule = module {
    // One shared instance serves every UserDataSource injection.
    singleOf( ::PaymentRemoteApiImpl ) { bind<UserDataSource>()}
    // Each SuspendTask injection builds a new UserEitherUrlProvider.
    factoryOf( ::UserEitherUrlProvider ) { bind<SuspendTask>()}
}

internal fun getPaymentModule() : Module = paymentModule
