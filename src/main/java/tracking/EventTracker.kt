package tracking

/**
 * Firebase Analytics as the shared analytics code sees it; app.analytics3.FirebaseTracker is the
 * Android implementation. Parameter values are typed, as Firebase keeps numbers and text apart.
 */
interface EventTracker {
    fun setUserId(value: String)

    fun logEvent(name: String, map: Map<String, Value>?)

    fun setUserProperty(name: String, value: String?)

    sealed class Value {
        data class DoubleValue(val value: Double) : Value()
        data class LongValue(val value: Long) : Value()
        data class StringValue(val value: String) : Value()
    }
}
