/*
 * Builds an AnalyticsDatabase by asking the injected SqlDriverFactory for a driver on one fixed
 * database file, converting the generated suspending schema with synchronous() so the factory is
 * given a synchronous schema.
 */
package com.valvinex.analytics.myTracker.data

import app.cash.sqldelight.async.coroutines.synchronous
import com.valvinex.database.SqlDriverFactory
import database.AnalyticsDatabase

internal class AnalyticsDatabaseProvider(private val driverFactory: SqlDriverFactory) {

    // Opens the analytics database file with the generated schema
    fun createDatabase(): AnalyticsDatabase {
        return AnalyticsDatabase(
            driverFactory.createDriver(
                schema = AnalyticsDatabase.Schema.synchronous(),
                name = "myTracker_analytics.db",
            ),
        )
    }

    companion object;
}
