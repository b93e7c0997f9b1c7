/*
 * Adds the snackbar listener as a singleton and a new error handler per injection.
 */
package com.valvinex.arch

import org.koin.core.module.Module

fun Module.registerManagers() {
    single<FlowController.ViewEventHandler> {
        ActionsErrorListener(get())
    }
    factory<FlowResultHandler> {
        ErrorHandlerImpl(get())
    }
}
