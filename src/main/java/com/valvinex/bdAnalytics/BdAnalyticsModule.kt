/*
 * Declares the Koin dependency graph for analytics. It provides a shared query object built from
 * the platform SQL driver, and single instances for tracking, persistence, remote sending and the
 * service runner. The two send use cases get a new instance on each lookup. Koin fills each
 * constructor's parameters by resolving them from this graph.
 */
package com.valvinex.bdAnalytics

import tracking.BdAnalytics
import app.analytics.db.AnalyticsQueries
import com.valvinex.bdAnalytics.data.AnalyticsDatabaseFactory
import com.valvinex.bdAnalytics.data.BdAnalyticsPersistenceApiImpl
import com.valvinex.bdAnalytics.domain.AnalyticsRepository
import com.valvinex.bdAnalytics.domain.BatchSender
import com.valvinex.bdAnalytics.domain.BdAnalyticsImpl
import com.valvinex.bdAnalytics.domain.Callback
import com.valvinex.bdAnalytics.domain.Fetcher
import com.valvinex.bdAnalytics.domain.RunSendEventsServiceUseCaseImpl
import com.valvinex.bdAnalytics.domain.SendAllEventsUseCaseImpl
import com.valvinex.bdAnalytics.domain.SendEventsBatchUseCaseImpl
import com.valvinex.bdAnalytics.domain.Sampler
import com.valvinex.bdAnalytics.network.BdAnalyticsRemoteApiImpl
import com.valvinex.database.SqlDriverFactory
import com.valvinex.database.platformDatabaseModule
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds
import org.koin.dsl.module

internal val bdAnalyticsModule = module {
    // Built once per container; the SqlDriverFactory comes from platformDatabaseModule, included below.
    single<AnalyticsQueries> {
        AnalyticsDatabaseFactory(get<SqlDriverFactory>()).createDatabase()
    }
    // binds registers this same instance under BdAnalytics as well as under its own class.
    singleOf(::BdAnalyticsImpl).binds(arrayOf(BdAnalytics::class))
    singleOf(::BdAnalyticsPersistenceApiImpl).binds(arrayOf(AnalyticsRepository::class))
    singleOf(::BdAnalyticsRemoteApiImpl).binds(arrayOf(BatchSender::class))
    singleOf(::RunSendEventsServiceUseCaseImpl).binds(arrayOf(Callback::class))
    // factoryOf builds a new object each time Sampler or this class is resolved, unlike the
    // singletons above.
    factoryOf(::SendEventsBatchUseCaseImpl).binds(arrayOf(Sampler::class))
    factoryOf(::SendAllEventsUseCaseImpl).binds(arrayOf(Fetcher::class))
    includes(platformDatabaseModule)
}
