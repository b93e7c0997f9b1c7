package com.valvinex.analytics.myTracker.data

import database.AnalyticsDatabase
import sqldriver.SqlDriverFactory

internal class AnalyticsDatabaseProvider(private val driverFactory: SqlDriverFactory) {

    // Opens the analytics database file with the generated schema
    fun createDatabase(): AnalyticsDatabase {
        // Every call asks the factory for another driver over the same file name.
        return AnalyticsDatabase(
            driverFactory.createDriver(
                schema = AnalyticsDatabase.Schema,
                databaseName = "myTracker_analytics.db",
            ),
        )
    }

    companion object;
}
