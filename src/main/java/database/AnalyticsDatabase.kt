/*
 * Declares the SQLDelight database over a driver. The companion builds the asynchronous schema and
 * the instance, and the instance's two query groups share the suspending transactions it inherits.
 */
package database

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.valvinex.analytics.myTracker.analytics.createDatabase
import com.valvinex.analytics.myTracker.analytics.schema
import com.valvinex.analytics.myTracker.data.DataQueries
import com.valvinex.analytics.myTracker.data.UserPropertiesQueries

/**
 * The MyTracker analytics database (myTracker_analytics.db): named values and user properties.
 */
interface AnalyticsDatabase : SuspendingTransacter {
    val dataQueries: DataQueries

    val userPropertiesQueries: UserPropertiesQueries

    companion object {
        val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
            get() = AnalyticsDatabase::class.schema()

        /**
         * Called as AnalyticsDatabase(driver), so the caller chooses the driver and its
         * connection.
         */
        operator fun invoke(driver: SqlDriver): AnalyticsDatabase = AnalyticsDatabase::class.createDatabase(driver)
    }
}
