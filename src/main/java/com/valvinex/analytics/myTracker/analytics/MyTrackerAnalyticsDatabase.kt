/*
 * Extensions on any KClass return the analytics schema and build a database over a given driver;
 * neither reads the receiver class.
 */
package com.valvinex.analytics.myTracker.analytics

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import database.AnalyticsDatabase
import kotlin.reflect.KClass

internal fun KClass<*>.schema(): SqlSchema<QueryResult.AsyncValue<Unit>> = MyTrackerAnalyticsDatabaseImpl.Schema

internal fun KClass<*>.createDatabase(sqlDriver: SqlDriver): AnalyticsDatabase = MyTrackerAnalyticsDatabaseImpl(sqlDriver)
