/*
 * Builds the analytics database over one SQL driver, which backs both query groups and the
 * suspending transactions; the nested schema creates two name-keyed tables at version 1.
 */
package com.valvinex.analytics.myTracker.analytics

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.valvinex.analytics.myTracker.data.DataQueries
import com.valvinex.analytics.myTracker.data.UserPropertiesQueries
import database.AnalyticsDatabase

internal class MyTrackerAnalyticsDatabaseImpl(driver: SqlDriver) : SuspendingTransacterImpl(driver), AnalyticsDatabase {

    override val dataQueries = DataQueries(driver)

    override val userPropertiesQueries = UserPropertiesQueries(driver)

    object Schema: SqlSchema<QueryResult.AsyncValue<Unit>> {
        override val version: Long
            get() = 1

        // Each execute is awaited before the next starts; neither passes bind parameters.
        override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
            // ON CONFLICT REPLACE on the name key makes an insert with an existing name overwrite
            // that row, so each name holds one value.
            driver.execute(
                null,
                """
            |CREATE TABLE data (
            |  name TEXT NOT NULL,
            |  value TEXT NOT NULL,
            |  PRIMARY KEY(name) ON CONFLICT REPLACE
            |)
            """.trimMargin(),
                0,
                null
            ).await()
            // Same shape as data plus an is_user_specific INTEGER flag; a repeated name replaces
            // the whole row, flag included.
            driver.execute(
                null,
                """
            |CREATE TABLE user_properties (
            |  name TEXT NOT NULL,
            |  value TEXT NOT NULL,
            |  is_user_specific INTEGER NOT NULL,
            |  PRIMARY KEY(name) ON CONFLICT REPLACE
            |)
            """.trimMargin(),
                0,
                null
            ).await()
        }

        // The body is empty, so no statement runs and no callback is invoked for any version pair.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue { }
    }
}
