/*
 * Builds the Koin module for the booking feature. Most definitions sit inside a scope named by a
 * qualifier, one factory lives outside that scope, and two other modules are pulled in. Scoped
 * entries give one shared instance per scope instance, and factory entries give a new object on
 * every lookup. Each bind also makes the object resolvable under a second type.
 */
package com.valvinex.valraNoBooking

import com.valvinex.base.extensions.declareScope
import com.valvinex.document.createDocumentModule
import com.valvinex.document.domain.DocumentStateProvider
import com.valvinex.valraNoBooking.domain.BookingEventSink
import com.valvinex.valraNoBooking.domain.ConfirmValraNoDescriptionEntryUseCaseImpl
import com.valvinex.valraNoBooking.domain.EnterValraNoAddressUseCaseImpl
import com.valvinex.valraNoBooking.domain.GetValraNoApplicationDraftUseCaseImpl
import com.valvinex.valraNoBooking.domain.ValraNoInMemoryApi
import com.valvinex.valraNoBooking.domain.ValraNoInMemoryApiImpl
import com.valvinex.valraNoBooking.domain.ValraNoRemoteApi
import com.valvinex.valraNoBooking.domain.NavigateBackOnCloseAction
import com.valvinex.valraNoBooking.domain.SaveDocumentsInMemoryUseCaseImpl
import com.valvinex.valraNoBooking.domain.SaveValraNoAddressInMemoryUseCaseImpl
import com.valvinex.valraNoBooking.domain.SaveValraNoCommentInMemoryUseCaseImpl
import com.valvinex.valraNoBooking.domain.SaveValraNoDocumentsUseCaseImpl
import com.valvinex.valraNoBooking.domain.SaveValraNoDraftInMemoryUseCaseImpl
import com.valvinex.valraNoBooking.domain.SendValraNoApplicationUseCase
import com.valvinex.valraNoBooking.domain.SendValraNoApplicationUseCaseImpl
import com.valvinex.valraNoBooking.domain.TestBookingCallback
import com.valvinex.valraNoBooking.domain.TestBookingHandler
import com.valvinex.valraNoBooking.domain.TestBookingObserver
import com.valvinex.valraNoBooking.domain.TestFactory
import com.valvinex.valraNoBooking.domain.TestBookingTrigger
import com.valvinex.valraNoBooking.domain.TestListCallback
import com.valvinex.valraNoBooking.domain.TestListSink
import com.valvinex.valraNoBooking.domain.TestUploadProcessor
import com.valvinex.valraNoBooking.network.ValraNoBookingDocumentUrlProviderImpl
import com.valvinex.valraNoBooking.network.ValraNoBookingRemoteApiImpl
import com.valvinex.valraNoBooking.network.ValraNoBookingUrlProviderImpl
import com.valvinex.valraNoBooking.network.TestBookingFetcher
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import remote.remoteApiModule

val valraNoBookingModule = module {
    // This qualifier string is repeated verbatim in the createDocumentModule call below, so edits
    // must keep the two in step.
    declareScope(named("com.valvinex.valraNoBooking")) {
        // Because this entry is scoped, every lookup of ValraNoInMemoryApi within one scope
        // instance returns the same object, and a new scope instance starts with a new one.
        scopedOf(::ValraNoInMemoryApiImpl) bind ValraNoInMemoryApi::class
        // factoryOf takes the constructor reference and fills each constructor parameter by
        // resolving it from Koin. Every dependency of these classes must therefore be declared and
        // visible from this scope.
        factoryOf(::ConfirmValraNoDescriptionEntryUseCaseImpl) bind TestUploadProcessor::class
        factoryOf(::SaveValraNoDraftInMemoryUseCaseImpl) bind TestBookingObserver::class
        factoryOf(::SaveValraNoDocumentsUseCaseImpl) bind TestListSink::class
        factoryOf(::EnterValraNoAddressUseCaseImpl) bind BookingEventSink::class
        factoryOf(::SaveDocumentsInMemoryUseCaseImpl) bind TestListCallback::class
        factoryOf(::SaveValraNoAddressInMemoryUseCaseImpl) bind TestBookingHandler::class
        factoryOf(::SaveValraNoCommentInMemoryUseCaseImpl) bind TestBookingCallback::class
        factoryOf(::GetValraNoApplicationDraftUseCaseImpl) bind TestFactory::class
        factoryOf(::SendValraNoApplicationUseCaseImpl) bind SendValraNoApplicationUseCase::class
        // The URL providers and the remote API are scoped rather than factories, so each is
        // created once per scope instance and then reused.
        scopedOf(::ValraNoBookingUrlProviderImpl) bind TestBookingFetcher::class
        scopedOf(::ValraNoBookingRemoteApiImpl) bind ValraNoRemoteApi::class
        scopedOf(::ValraNoBookingDocumentUrlProviderImpl) bind DocumentStateProvider::class
    }

    // This factory is declared outside the scope, so it can be resolved without opening one, and
    // each lookup makes a new instance.
    factoryOf(::NavigateBackOnCloseAction) bind TestBookingTrigger::class

    // The definitions of included modules are loaded together with this module whenever it is
    // loaded.
    includes(remoteApiModule)
    includes(createDocumentModule("com.valvinex.valraNoBooking"))
}
