/*
 * Registers the ValraNo booking feature with Koin. Screen view models, the booking controller and
 * the close-confirmation presenter go inside a scope named after the package. The navigator and
 * the deeplink handler are registered at module level, and valraNoBookingModule is included
 * alongside.
 */
package com.valvinex.valraNoBooking

import booking.nav.BookingFlowActions
import booking.nav.BookingFlowNavigator
import app.chat.viewmodel.ChatViewModel
import com.valvinex.base.extensions.declareScope
import com.valvinex.valraNoBooking.domain.TestAction
import com.valvinex.valraNoBooking.domain.TestBookingController
import com.valvinex.valraNoBooking.screens.addressEntry.ValraNoAddressEntryViewModel
import com.valvinex.valraNoBooking.screens.applicationConfirmation.ValraNoApplicationConfirmationViewModelImpl
import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmation
import com.valvinex.valraNoBooking.screens.closeConfirmation.CloseConfirmationPresenter
import com.valvinex.valraNoBooking.screens.dateTimeIntervalEntry.DateTimeIntervalEntryViewModel
import com.valvinex.valraNoBooking.screens.descriptionEntry.ValraNoDescriptionEntryViewModelImpl
import deeplinkapi.DeeplinkHandler
import deeplinks.valrano.ValraNoDeeplinkHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.module
import app.auth.state.StatefulViewModel

val featureValraNoBookingModule: Module = module {
    // Definitions that live in the feature's own scope
    declareScope(named("com.valvinex.valraNoBooking")) {
        defineScopeDefinitions()
    }
    includes(valraNoBookingModule)

    // A new navigator is built on every request, and it can also be looked up as TestAction.
    factoryOf(::BookingFlowNavigator) bind TestAction::class

    // One deeplink handler exists per Koin application, resolvable as DeeplinkHandler.
    singleOf(::ValraNoDeeplinkHandler) bind DeeplinkHandler::class
}

/**
 * Each of the three constructor arguments is resolved by type from the scope that requests the
 * view model.
 */
private fun Scope.createValraNoViewModel(params: ParametersHolder): StatefulViewModel {
    return ChatViewModel(
        get(),
        get(),
        get(),
    )
}

private fun ScopeDSL.defineScopeDefinitions() {
    // One BookingFlowActions instance lives per scope instance, so every screen in that scope
    // shares it as TestBookingController.
    scopedOf(::BookingFlowActions) bind TestBookingController::class

    viewModelOf(::ValraNoDescriptionEntryViewModelImpl)

    viewModelOf(::DateTimeIntervalEntryViewModel)

    viewModelOf(::ValraNoAddressEntryViewModel)

    // Callers must request StatefulViewModel with this qualifier to receive this ChatViewModel.
    viewModel<StatefulViewModel>(named(ChatViewModel.TAG)) { createValraNoViewModel(it) }

    viewModelOf(::ValraNoApplicationConfirmationViewModelImpl)

    factoryOf(::CloseConfirmationPresenter) bind CloseConfirmation::class
}
