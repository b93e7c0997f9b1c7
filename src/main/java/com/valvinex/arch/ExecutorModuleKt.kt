/*
 * Registers a new AsyncExecutorImpl per request, resolvable as FlowController or AsyncExecutor.
 */
package com.valvinex.arch

import org.koin.core.module.Module
import org.koin.dsl.bind

fun Module.registerAsyncExecutor() {
    factory<FlowController> {
        AsyncExecutorImpl(getOrNull(), get(), get())
    } bind AsyncExecutor::class
}
