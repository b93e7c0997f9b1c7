package com.valvinex.analytics

import com.valvinex.analytics.myTracker.adapters.MyTrackerAdapter
import com.valvinex.analytics.myTracker.adapters.MyTrackerSdk
import com.valvinex.analytics.myTracker.adapters.MyTrackerUserPropertiesSaver
import com.valvinex.analytics.myTracker.data.AnalyticsDatabaseProvider
import com.valvinex.analytics.myTracker.data.MyTrackerAnalyticsPersistenceApiImpl
import com.valvinex.base.domain.Predicate
import app.analytics3.CompositeAnalytics
import database.AnalyticsDatabase
import org.koin.dsl.bind
import org.koin.dsl.module
import persistence.AnalyticsPersistenceApi
import platformdata.platformDataModule
import providers.AmplitudeSdk
import providers.AmplitudeTracker
import providers.BdSdk
import providers.FirebaseSdk
import providers.InMemoryApi
import providers.LocationUseCase
import userproperties.UserPropertiesProvider

val analyticsModule = module {
    // Built eagerly when Koin starts, so every tracker below and its dependencies resolve at
    // startup, and a missing definition fails there.
    single<AnalyticsFlowTracker>(createdAtStart = true) {
        CompositeAnalytics(
            mapOf(
                AnalyticsProviderType.AMPLITUDE to get<AmplitudeTracker>(),
                AnalyticsProviderType.BD to get<LocationUseCase>(),
                AnalyticsProviderType.FIREBASE to get<InMemoryApi>(),
                AnalyticsProviderType.MY_TRACKER to get<MyTrackerAdapter>(),
            )
        )
    }
    single<AmplitudeTracker> {
        AmplitudeTracker(get<AmplitudeSdk>())
    }.bind<AnalyticsTracker>()
    single<LocationUseCase> {
        LocationUseCase(get<BdSdk>())
    }
    single<InMemoryApi> {
        InMemoryApi(get<FirebaseSdk>())
    }
    single<MyTrackerAdapter> {
        MyTrackerAdapter(get<MyTrackerSdk>(), get<AnalyticsPersistenceApi>(), get<AnalyticsDispatcher>(), get<UserPropertiesProvider>(), get<AnalyticsTracker>(), get<Predicate>())
    }
    single<AnalyticsParamsInMemoryApiImpl> { AnalyticsParamsInMemoryApiImpl() }.bind<ParamsRepository>()
    single<AnalyticsDatabase> { AnalyticsDatabaseProvider(get()).createDatabase() }
    single<MyTrackerAnalyticsPersistenceApiImpl> { MyTrackerAnalyticsPersistenceApiImpl(get()) }.bind<AnalyticsPersistenceApi>()
    // Bound as AnalyticsDispatcher; this is the instance MyTrackerAdapter receives.
    single<MyTrackerUserPropertiesSaver> { MyTrackerUserPropertiesSaver(get(), get()) }.bind<AnalyticsDispatcher>()
    // Any get() for a type not declared here must be met by an included or other loaded module.
    includes(platformDataModule)
    includes(platformAnalyticsModule)
}
