/*
 * Registers the API config storage, repository and provider as Koin singletons, so each is created
 * once and shared. The storage is built by hand because it needs the preferences qualified by
 * PrefsType.API_CONFIG.
 */
package com.valvinex.apiConfig.di

import android.content.SharedPreferences
import com.valvinex.arch.managers.PrefsType
import contract.ApiConfigProvider
import contract.ApiConfigRepository
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.ApiConfigProviderImpl
import repository.ApiConfigRepositoryImpl
import storage.ApiConfigStorage
import storage.ApiConfigStorageImpl

val apiConfigModule = module {
  single<ApiConfigStorage> {
    // The API config lives in its own preferences file
    val prefs: SharedPreferences = get(named(PrefsType.API_CONFIG))
    ApiConfigStorageImpl(prefs)
  }

  // singleOf fills the constructor parameters from this container, and bind also exposes the
  // instance under its interface.
  singleOf(::ApiConfigRepositoryImpl) bind ApiConfigRepository::class

  singleOf(::ApiConfigProviderImpl) bind ApiConfigProvider::class
}
