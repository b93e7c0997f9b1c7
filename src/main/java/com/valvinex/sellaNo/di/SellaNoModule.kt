/*
 * Koin module that creates each listed class once, filling its constructor arguments from the
 * container, and also registers it under an interface type.
 */
package com.valvinex.sellaNo.di

import api.GuaranteeLettersRemoteApi
import com.valvinex.sellaNo.network.SellaNoApiHolder
import com.valvinex.sellaNo.network.SellaNoRemoteApiImpl
import com.valvinex.sellaNo.network.ResourcesApiUrlProvider
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val sellaNoModule = module {
    // Any request for GuaranteeLettersRemoteApi resolves to this single SellaNoRemoteApiImpl.
    singleOf(::SellaNoRemoteApiImpl) bind GuaranteeLettersRemoteApi::class

    // Code asking for SellaNoApiHolder gets this single ResourcesApiUrlProvider.
    singleOf(::ResourcesApiUrlProvider) bind SellaNoApiHolder::class
}
