/*
 * Registers the third-party sign-in dependencies with Koin: actions, the TidAuth client and
 * session checks live under a named scope, while state, config and the result sink sit at
 * container level, and getAuthWithThirdPartyModule is loaded alongside.
 */
package com.valvinex.authWithThirdParty

import com.valvinex.authWithThirdParty.domain.PlatformTidAuthClientImpl
import com.valvinex.authWithThirdParty.domain.ThirdPartyConfig
import com.valvinex.authWithThirdParty.domain.ThirdPartyActions
import com.valvinex.authWithThirdParty.domain.ThirdPartyResultSink
import com.valvinex.authWithThirdParty.domain.ThirdPartySessionChecker
import com.valvinex.authWithThirdParty.domain.ThirdPartyState
import com.valvinex.authWithThirdParty.domain.ThirdPartyStateHolder
import com.valvinex.authWithThirdParty.domain.TidAuthProvider
import com.valvinex.authWithThirdParty.domain.TidAuthRedirectSaver
import com.valvinex.base.extensions.declareScope

import auth.TbankAppChecker
import auth.TidAuthChecker

import impl.AndroidThirdPartyActions
import impl.AndroidThirdPartyConfig

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

import ru.evmebex.core.tid.TidAuth

val androidAuthWithThirdPartyModule: Module = module {
    declareScope(named("com.valvinex.authWithThirdParty")) {
        // One instance per scope instance; bind lets callers request ThirdPartyActions instead of
        // the concrete class.
        scoped { AndroidThirdPartyActions(get()) } bind ThirdPartyActions::class
        // The explicit type registers it as TidAuth so get() below resolves it; androidContext()
        // needs a context supplied at Koin start.
        scoped<TidAuth> { androidContext().let { TidAuthProvider.createTidAuth(it) } }
        factory { TidAuthChecker(get()) } bind TbankAppChecker::class
        // A new client on each request, with every argument resolved by type.
        factory {
            PlatformTidAuthClientImpl(
                tidAuth = get(),
                activityManager = get(),
                tidAuthRedirectDeeplinkInMemoryApi = get(),
                dispatchersProvider = get(),
            )
        } bind ThirdPartySessionChecker::class
    }

    // A single instance, so every scope shares the same state.
    single { ThirdPartyStateHolder() } bind ThirdPartyState::class
    factory { AndroidThirdPartyConfig(get()) } bind ThirdPartyConfig::class
    factory { TidAuthRedirectSaver(get()) } bind ThirdPartyResultSink::class

    includes(getAuthWithThirdPartyModule())
}
