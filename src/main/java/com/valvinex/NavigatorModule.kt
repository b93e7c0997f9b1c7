package com.valvinex

import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The navigation event source MainActivity collects and navigates by, and the DialogManager that
 * opens the generic dialogs and screens through it.
 */
val navigatorModule = module {
    single { ActionDispatcher() } bind NavigationEventSource::class
    single { AppNavigatorImpl(get()) } binds arrayOf(DialogHandlers::class, DialogManager::class)
}
