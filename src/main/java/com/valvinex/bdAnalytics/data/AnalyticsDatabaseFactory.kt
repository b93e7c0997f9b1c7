/*
 * Builds AnalyticsQueries on a driver for the bd_analytics.db file, handing the driver factory the
 * generated schema wrapped as synchronous.
 */
package com.valvinex.bdAnalytics.data

import app.analytics.db.AnalyticsQueries
import app.cash.sqldelight.async.coroutines.synchronous
import com.valvinex.database.SqlDriverFactory

class AnalyticsDatabaseFactory(private val sqlDriverFactory: SqlDriverFactory) {
  fun createDatabase(): AnalyticsQueries = AnalyticsQueries.create(sqlDriverFactory.createDriver(AnalyticsQueries.schema().synchronous(), "bd_analytics.db"))

  companion object
}
