package app.async.value

/**
 * Result of a driver call: either an already available [Value] or an [AsyncValue]
 * that has to be awaited.
 */
sealed interface DriverResult {

  /**
   * Both variants implement await, but only Value overrides value, so reading value on an
   * AsyncValue always throws the error below.
   */
  suspend fun await(): Any?

  val value: Any?
    get() = throw IllegalStateException(
      "The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for\n" +
        "asynchronous usage:\n" +
        "\n" +
        "sqldelight {\n" +
        "  databases {\n" +
        "    MyDatabase {\n" +
        "      generateAsync = true\n" +
        "    }\n" +
        "  }\n" +
        "}",
    )

  @JvmInline
  value class AsyncValue(private val getter: suspend () -> Any?) : DriverResult {
    // The getter runs again on every await; no result is cached.
    override suspend fun await(): Any? = getter()
  }

  @JvmInline
  value class Value(override val value: Any?) : DriverResult {
    override suspend fun await(): Any? = value
  }
}
