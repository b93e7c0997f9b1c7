package com.valvinex.bdAnalytics.data

import app.analytics.db.AnalyticsQueries
import sql.SqlDriverFactory

class AnalyticsDatabaseFactory(private val sqlDriverFactory: SqlDriverFactory) {
  /**
   * Changing this file name opens a different database and leaves stored data behind.
   */
  fun createDatabase(): AnalyticsQueries = AnalyticsQueries(sqlDriverFactory.createDriver(AnalyticsQueries.schema, "bd_analytics.db"))

  companion object
}
