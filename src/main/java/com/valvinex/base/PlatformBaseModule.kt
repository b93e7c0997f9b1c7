/*
 * Koin module that binds platform classes to the interfaces the domain code injects.
 */
package com.valvinex.base

import app.clipboard.ClipboardCopier
import com.valvinex.base.domain.DefaultSuspendRunner
import com.valvinex.base.domain.FileTextReader
import com.valvinex.base.domain.StringNotifier
import com.valvinex.base.domain.SuspendRunner
import com.valvinex.base.domain.Translator
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val platformBaseModule = module {
    declarePlatformBindings()
}

private fun Module.declarePlatformBindings() {
    // PhoneFormatterImpl is a single shared instance, while the other three bindings are factories
    // that build a new object for each injection.
    singleOf(::PhoneFormatterImpl) bind PhoneFormatter::class
    factoryOf(::ClipboardCopier) bind StringNotifier::class
    factoryOf(::DefaultSuspendRunner) bind SuspendRunner::class
    factoryOf(::FileTextReader) bind Translator::class
}
