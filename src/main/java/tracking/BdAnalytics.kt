package tracking

/**
 * The backend (BD) analytics collector; com.valvinex.bdAnalytics.domain.BdAnalyticsImpl stores the
 * events and sends them in batches.
 */
interface BdAnalytics {
    fun logEvent(name: String, parameters: Map<String, Any?>)

    fun setUserProperty(name: String, value: String)

    fun unsetUserProperty(name: String)
}
