/*
 * Exposes the schema and a database factory as extensions on the AnalyticsQueries class, both
 * backed by AnalyticsDatabaseImpl.
 */
package com.valvinex.bdAnalytics.bdAnalytics

import app.analytics.db.AnalyticsQueries
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass

val KClass<AnalyticsQueries>.Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = AnalyticsDatabaseImpl.Schema

/**
 * Each call builds a new database object around the given driver.
 */
@Suppress("FunctionName")
fun KClass<AnalyticsQueries>.newAnalyticsDatabase(driver: SqlDriver): AnalyticsQueries =
    AnalyticsDatabaseImpl(driver)
