package com.valvinex

import android.app.Application
import com.valvinex.apiConfig.di.apiConfigModule
import com.valvinex.appStart.appStartModule
import com.valvinex.base.baseModule
import com.valvinex.app.di.kmmAppModule
import com.valvinex.database.platformDatabaseModule
import com.valvinex.di.networkModule
import com.valvinex.screens.mainContainerModule
import com.valvinex.environment.di.environmentModule
import di.debugKoinModule
import app.di.module as appDiModule
import app.di2.module as appDi2Module
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import com.valvinex.arch.managers.notifications.ActiveStateHolder
import com.valvinex.chat.managers.ChatActivityManager
import com.valvinex.chat.managers.DefaultChatActivityManager

/**
 * The Koin modules that App starts with (and starts again with on restartDi). Modules that
 * another one includes (platformEnvironmentModule in environmentModule) are not listed again.
 */
fun appModules(app: Application, isTablet: Boolean): List<Module> = listOf(
    appDiModule,
    appDi2Module,
    apiConfigModule,
    appStartModule,
    baseModule,
    kmmAppModule,
    platformDatabaseModule,
    environmentModule,
    networkModule,
    mainContainerModule,
    debugKoinModule,
    navigatorModule,
    com.valvinex.bdAnalytics.bdAnalyticsModule,
    com.valvinex.arch.repository.repositoryModule,
    com.valvinex.uiComponents.uiComponentsModule,
    com.valvinex.chat.db.databaseModule,
    com.valvinex.arch.api.apiModule,
    chatStateModule,
    com.valvinex.featureFlags.di.getFeatureFlagsModule(true),
)

/**
 * The chat's active state, which the notifications read, from androidChatModule (the rest of the
 * chat is not in the build yet).
 */
private val chatStateModule = module {
    singleOf(::DefaultChatActivityManager) bind ActiveStateHolder::class binds arrayOf(ChatActivityManager::class)
}
