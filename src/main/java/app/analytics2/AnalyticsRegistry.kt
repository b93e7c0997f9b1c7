package app.analytics2

class AnalyticsRegistry {

    val router: EventRouter = DefaultEventRouter()

    companion object {
        private val lock = Any()
        private val instances = mutableMapOf<String, AnalyticsRegistry>()

        // Returns the registry for the given name, creating it on first use.
        fun getInstance(instanceName: String): AnalyticsRegistry {
            synchronized(lock) {
                return instances.getOrPut(instanceName) { AnalyticsRegistry() }
            }
        }
    }
}
