/*
 * Registers a Koin binding that answers ApiClientFactory lookups with a ContentUriBodyProvider
 * built from the graph's content resolver.
 */
package com.valvinex.di

import com.valvinex.ContentUriBodyProvider
import com.valvinex.network.ApiClientFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private val platformNetworkModule: Module = module {
    registerNetworkDependencies()
}

fun getPlatformNetworkModule(): Module {
    return platformNetworkModule
}

private fun Module.registerNetworkDependencies() {
    // Factory scope creates a new provider on every lookup rather than sharing one instance.
    factory { ContentUriBodyProvider(contentResolver = get()) } bind ApiClientFactory::class
}
