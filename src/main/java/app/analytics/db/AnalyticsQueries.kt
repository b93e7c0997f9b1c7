/*
 * Exposes the analytics database as two query groups, user properties and events, while the
 * companion supplies the asynchronous schema used to set it up and builds an instance on a given
 * SqlDriver.
 */
package app.analytics.db

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.valvinex.analytics.EventsQueries
import com.valvinex.analytics.UserPropertiesQueries
import com.valvinex.bdAnalytics.bdAnalytics.Schema
import com.valvinex.bdAnalytics.bdAnalytics.newAnalyticsDatabase

interface AnalyticsQueries {
    val userProperties: UserPropertiesQueries
    val events: EventsQueries

    companion object {
        fun schema(): SqlSchema<QueryResult.AsyncValue<Unit>> =
            AnalyticsQueries::class.Schema

        fun create(driver: SqlDriver): AnalyticsQueries =
            AnalyticsQueries::class.newAnalyticsDatabase(driver)
    }
}
