package com.valvinex

import app.navigation4.AppLinkNavigator
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.AppNavigatorWithFlow
import com.valvinex.auth.domain.AuthFlowControl
import devtools.DevToolsNavigator
import navigation.AndroidNavigator
import preview.ImagePreviewManager
import preview.ImagePreviewManagerImpl
import screens.ScreenNavigator
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The navigation event source MainActivity collects and navigates by, the DialogManager that
 * opens the generic dialogs and screens through it, and the AppNavigator that the start sequence
 * and the screens navigate by.
 */
val navigatorModule = module {
    single { ActionDispatcher() } binds arrayOf(NavigationEventSource::class, AndroidNavigator::class)
    single { AppNavigatorImpl(get()) } binds arrayOf(DialogHandlers::class, DialogManager::class)
    single { AppLinkNavigator(get()) } bind ExternalNavigator::class
    single<ImagePreviewManager> { ImagePreviewManagerImpl() }
    single { AppNavigatorImpl2(get(), get(), get(), get(), get(), get()) } binds
        arrayOf(AppNavigator::class, AppNavigatorWithFlow::class, AuthFlowControl::class, DevToolsNavigator::class, ScreenNavigator::class)
}
