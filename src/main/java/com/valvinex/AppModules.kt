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
)
