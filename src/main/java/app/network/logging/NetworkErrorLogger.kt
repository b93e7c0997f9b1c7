package app.network.logging

/**
 * Reports a failed network call; message is the server's error text when one was read.
 */
interface NetworkErrorLogger {
    fun log(throwable: Throwable, message: String? = null)
}
