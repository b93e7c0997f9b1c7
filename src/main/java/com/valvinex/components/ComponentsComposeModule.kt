/*
 * Registers component view models and services with Koin. Each definition delegates to a private
 * Scope builder, which takes its arguments from call parameters or from other Koin definitions.
 * Factories build a new instance per request, while the singles share one instance per container.
 */
package com.valvinex.components

import app.animation.AnimationItemDelegate
import app.messaging.AppMessageNavigator
import app.messaging.MessageNavigator
import app.messaging.SnackbarMessageSender
import app.navigation4.AppLinkNavigator
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.base.extensions.getThemedContext
import com.valvinex.components.compose.fileLoading.FileLoadingDialogArgs
import com.valvinex.components.compose.fileLoading.FileLoadingSource
import com.valvinex.components.compose.fileLoading.FileLoadingViewModelImpl
import com.valvinex.components.screens.dateTime.DateTimeViewModel
import com.valvinex.uiComponents.adapters.ActionHandler
import files.AndroidContentUriService
import navigation.ErrorNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

val componentsComposeModule = module {
    // The first constructor argument comes from the caller's parameters, so resolving this view
    // model without one fails.
    viewModel { createDateTimeViewModel(it) }
    // The bind lets the same definition also be requested as FileLoadingSource.
    viewModel { createFileLoadingViewModel(it) } bind FileLoadingSource::class
    factory { createNavigationController(it) }
    single { createDeviceStorage(it) }
    single { AndroidContentUriService(androidContext()) }
    // singleOf fills the constructor from Koin, and the bind exposes that single instance as
    // ErrorNavigator as well.
    singleOf(::SnackbarMessageSender) bind ErrorNavigator::class
    factory { createListAdapter(it) }
}

private fun Scope.createDateTimeViewModel(params: ParametersHolder): DateTimeViewModel =
    DateTimeViewModel(params.get(), get())

private fun Scope.createFileLoadingViewModel(params: ParametersHolder): FileLoadingViewModelImpl =
    FileLoadingViewModelImpl(
        args = params.elementAt(0, FileLoadingDialogArgs::class),
        loadRepository = get(),
        androidContentUriService = get(),
        stringsProvider = get(),
    )

private fun Scope.createNavigationController(params: ParametersHolder): ExternalNavigator =
    AppLinkNavigator(coreNavigator = get())

private fun Scope.createDeviceStorage(params: ParametersHolder): MessageNavigator =
    AppMessageNavigator(context = androidContext(), navigator = get())

private fun Scope.createListAdapter(params: ParametersHolder): ActionHandler =
    AnimationItemDelegate(context = getThemedContext())
