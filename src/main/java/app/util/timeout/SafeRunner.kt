/*
 * Runs code and returns its result, or returns fallback if it throws an Exception.
 */
package app.util.timeout

fun runSafely(code: () -> Any, fallback: Any?): Any? =
    try {
        code()
    } catch (exception: Exception) {
        fallback
    }
