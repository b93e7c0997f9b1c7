package app.analytics.db

import E0.d_2
import E0.f_2
import com.valvinex.analytics.EventsQueries
import com.valvinex.analytics.UserPropertiesQueries
import com.valvinex.bdAnalytics.bdAnalytics.getSchema
import com.valvinex.bdAnalytics.bdAnalytics.newAnalyticsDatabase

interface AnalyticsQueries {
    fun userProperties(): UserPropertiesQueries
    fun events(): EventsQueries

    companion object {
        fun schema(): f_2 =
            AnalyticsQueries::class.getSchema()

        /**
         * Both companion functions delegate to extensions generated on this interface's class.
         */
        fun create(driver: d_2): AnalyticsQueries =
            AnalyticsQueries::class.newAnalyticsDatabase(driver)
    }
}
