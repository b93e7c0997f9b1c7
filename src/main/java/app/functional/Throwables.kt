package app.functional

/**
 * Non-fatal input comes back as the same instance, so callers can keep handling it.
 */
object Throwables  {
    /**
     * Throws [t] if it is fatal, otherwise returns it.
     */
    @JvmStatic
    fun rethrowIfFatal(t: Throwable): Throwable =
        t.also { if (!isNonFatalError(t)) throw it }

}
