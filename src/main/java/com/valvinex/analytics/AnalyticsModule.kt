/*
 * Registers the analytics graph in Koin: one composite tracker fans events out to four provider
 * trackers, keyed by provider type. Each provider is a singleton wrapped around a lower-level
 * tracker resolved from the container. The MyTracker adapter also depends on a persistence API
 * backed by an analytics database, a user-properties saver acting as its dispatcher, and the
 * Amplitude tracker through its AnalyticsTracker binding. Two platform modules are included into
 * this one.
 */
package com.valvinex.analytics

import com.valvinex.analytics.myTracker.adapters.MyTrackerAdapter
import com.valvinex.analytics.myTracker.adapters.MyTrackerAdapter2
import com.valvinex.analytics.myTracker.adapters.MyTrackerUserPropertiesSaver
import com.valvinex.analytics.myTracker.data.AnalyticsDatabaseProvider
import com.valvinex.analytics.myTracker.data.MyTrackerAnalyticsPersistenceApiImpl
import com.valvinex.base.domain.Predicate
import app.analytics3.CompositeAnalytics
import database.AnalyticsDatabase
import org.koin.dsl.bind
import org.koin.dsl.module
import persistence.AnalyticsPersistenceApi
import com.valvinex.database.platformDatabaseModule
import json.DispatchersProvider
import providers.AmplitudeTracker
import providers.BdTracker
import providers.FirebaseTracker
import tracking.BdAnalytics
import tracking.EventTracker
import tracking.Tracker

val analyticsModule = module {
    // Created at start, so building it at startup also instantiates all four provider singletons.
    single<AnalyticsFlowTracker>(createdAtStart = true) {
        CompositeAnalytics(
            mapOf(
                AnalyticsProviderType.AMPLITUDE to get<AmplitudeTracker>(),
                AnalyticsProviderType.BD to get<BdTracker>(),
                AnalyticsProviderType.FIREBASE to get<FirebaseTracker>(),
                AnalyticsProviderType.MY_TRACKER to get<MyTrackerAdapter>(),
            )
        )
    }
    single<AmplitudeTracker> {
        AmplitudeTracker(get<Tracker>())
    }.bind<AnalyticsTracker>()
    single<BdTracker> {
        BdTracker(get<BdAnalytics>())
    }
    single<FirebaseTracker> {
        FirebaseTracker(get<EventTracker>())
    }
    single<MyTrackerAdapter> {
        MyTrackerAdapter(get<MyTrackerAdapter2>(), get<AnalyticsPersistenceApi>(), get<AnalyticsDispatcher>(), get<DispatchersProvider>(), get<AnalyticsTracker>(), get<Predicate>())
    }
    // One shared instance serves every ParamsRepository lookup.
    single<AnalyticsParamsInMemoryApiImpl> { AnalyticsParamsInMemoryApiImpl() }.bind<ParamsRepository>()
    single<AnalyticsDatabase> { AnalyticsDatabaseProvider(get()).createDatabase() }
    single<MyTrackerAnalyticsPersistenceApiImpl> { MyTrackerAnalyticsPersistenceApiImpl(get()) }.bind<AnalyticsPersistenceApi>()
    // Bound as AnalyticsDispatcher, so this saver is the dispatcher passed to the MyTracker
    // adapter.
    single<MyTrackerUserPropertiesSaver> { MyTrackerUserPropertiesSaver(get(), get()) }.bind<AnalyticsDispatcher>()
    includes(platformDatabaseModule)
    includes(platformAnalyticsModule)
}
