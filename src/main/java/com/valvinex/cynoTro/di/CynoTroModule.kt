/*
 * Registers Koin factory bindings that expose the cynoTro URL provider and remote API under the
 * VzrUrlProvider and VzrRemoteApi interfaces.
 */
package com.valvinex.cynoTro.di

import com.valvinex.cynoTro.network.CynoTroUrlProvider
import com.valvinex.cynoTro.network.VzrRemoteApiImpl
import com.valvinex.cynoTro.network.VzrUrlProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import vzr.VzrRemoteApi

val cynoTroModule = module { declareDefinitions() }

private fun Module.declareDefinitions() {
    // factoryOf creates a new instance for each lookup and resolves its constructor arguments from
    // the container.
    factoryOf(::CynoTroUrlProvider) bind VzrUrlProvider::class

    factoryOf(::VzrRemoteApiImpl) bind VzrRemoteApi::class
}
