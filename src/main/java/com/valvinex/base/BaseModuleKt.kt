/*
 * Registers the base dependencies with Koin and also pulls in platformBaseModule.
 */
package com.valvinex.base

import com.valvinex.base.domain.ClipboardAdapter
import com.valvinex.base.domain.DomainEventPublisherSubscriber
import com.valvinex.base.domain.MessageSink
import com.valvinex.base.domain.ResultListener
import com.valvinex.base.domain.TypedRunner
import datepicker.DatePickerConfigProvider
import datepicker.DatePickerConfigProviderImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.validation.DefaultUrlValidator
import app.validation.UrlValidator

val baseModule = module {
    // DefaultUrlValidator is used without a constructor call and served as the UrlValidator.
    single { DefaultUrlValidator } bind UrlValidator::class
    singleOf(::DatePickerConfigProviderImpl) bind DatePickerConfigProvider::class
    // factoryOf builds a new ClipboardAdapter for each MessageSink lookup.
    factoryOf(::ClipboardAdapter) bind MessageSink::class
    // One shared instance answers lookups for both ResultListener and TypedRunner.
    singleOf(::DomainEventPublisherSubscriber) {
        bind<ResultListener>()
        bind<TypedRunner>()
    }
    includes(platformBaseModule)
}
