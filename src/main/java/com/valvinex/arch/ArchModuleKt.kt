/*
 * Declares a Koin module with one shared error handler wired to one snackbar-based listener.
 */
package com.valvinex.arch

import org.koin.dsl.module

val archModule = module {

    single<FlowResultHandler> {
            ErrorHandlerImpl(get())
    }

    single<FlowController.ViewEventHandler> {
            ActionsErrorListener(get())
    }
}
