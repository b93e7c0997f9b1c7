/*
 * Implements the analytics database over one SqlDriver, shared by the suspending transaction
 * support and the events and user-properties query objects. The nested Schema builds both tables
 * asynchronously; the queries rely on those tables, so create must finish before they run.
 */
package com.valvinex.bdAnalytics.bdAnalytics

import app.analytics.db.AnalyticsQueries
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.valvinex.analytics.EventsQueries
import com.valvinex.analytics.UserPropertiesQueries

internal class AnalyticsDatabaseImpl(
  driver: SqlDriver
) : SuspendingTransacterImpl(driver), AnalyticsQueries {
  override val events: EventsQueries = EventsQueries(driver)

  override val userProperties: UserPropertiesQueries = UserPropertiesQueries(driver)

  object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> {
      return QueryResult.AsyncValue {
        // Each statement is awaited before the next one starts, and the 0 means the statement has
        // no bound parameters.
        driver.execute(null, """
            |CREATE TABLE events (
            |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |  json TEXT NOT NULL
            |)""".trimMargin(), 0).await()
        // ON CONFLICT REPLACE on the name key keeps one row per name, so writing an existing name
        // replaces its stored value.
        driver.execute(null, """
            |CREATE TABLE user_properties (
            |  name TEXT NOT NULL,
            |  value TEXT NOT NULL,
            |  PRIMARY KEY(name) ON CONFLICT REPLACE
            |)""".trimMargin(), 0).await()
      }
    }

    // Only one schema version exists, so there is nothing to migrate.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.AsyncValue<Unit> {
      return QueryResult.AsyncValue {
      }
    }
  }
}
