/*
 * Declares the Koin bindings for the user-profile feature, binding each implementation's
 * constructor to an interface type so Koin fills constructor parameters from the graph. The module
 * is built once and shared.
 */
package com.valvinex.userProfile

import com.valvinex.userProfile.domain.DeleteAccountUseCase
import com.valvinex.userProfile.domain.DeleteAccountUseCaseImpl
import com.valvinex.userProfile.domain.PendingDataNavigationAction
import com.valvinex.userProfile.domain.ProfileCallback
import com.valvinex.userProfile.domain.RemoteApi
import com.valvinex.userProfile.domain.UserProfileInMemoryApiImpl
import com.valvinex.userProfile.domain.UserProfileStore
import com.valvinex.userProfile.network.InMemoryUserProfileUrlProvider
import com.valvinex.userProfile.network.ProfileApi
import com.valvinex.userProfile.network.UserProfileRemoteApiImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Built once, so every call to getUserProfileModule returns the same Module.
 */
private val userProfileModule = defineUserProfileModule()

fun getUserProfileModule(): Module = userProfileModule

private fun defineUserProfileModule() = module {
    // factoryOf creates a new instance on every resolution.
    factoryOf(::DeleteAccountUseCaseImpl) bind DeleteAccountUseCase::class

    factoryOf(::UserProfileRemoteApiImpl) bind RemoteApi::class
    factoryOf(::InMemoryUserProfileUrlProvider) bind ProfileApi::class
    factoryOf(::PendingDataNavigationAction) bind ProfileCallback::class
    // singleOf keeps one instance per Koin container, so every UserProfileStore consumer shares
    // its state.
    singleOf(::UserProfileInMemoryApiImpl) bind UserProfileStore::class
}
