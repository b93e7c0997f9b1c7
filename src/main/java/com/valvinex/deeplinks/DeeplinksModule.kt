package com.valvinex.deeplinks

import deeplinkapi.DeeplinkAnalytics
import deeplinkapi.DeeplinkAnalyticsImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

private val deeplinksModule = module {
    createDeeplinksModule()
}

private fun Module.createDeeplinksModule() {
    // One shared instance, also registered under DeeplinkAnalytics so callers can depend on the
    // interface.
    singleOf(::DeeplinkAnalyticsImpl) bind DeeplinkAnalytics::class
}

fun getDeeplinksModule(): Module = deeplinksModule
