/*
 * Declares a Koin module that provides one shared ChatApiUrlProvider, resolvable as
 * ChatApiClients, and one shared ChatRemoteApiImpl, resolvable as MessageApi.
 */
package com.valvinex.chat.di

import app.error.MessageApi
import com.valvinex.chat.network.ChatApiClients
import com.valvinex.chat.network.ChatApiUrlProvider
import com.valvinex.chat.network.ChatRemoteApiImpl
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val chatModule = module {

    // The bind call adds ChatApiClients as a secondary type, so the same singleton resolves by
    // either its own class or the interface.
    singleOf(::ChatApiUrlProvider) bind ChatApiClients::class

    singleOf(::ChatRemoteApiImpl) bind MessageApi::class
}
