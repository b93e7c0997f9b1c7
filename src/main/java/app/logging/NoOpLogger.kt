/*
 * Drops every message and throwable, and LoggerRegistry uses it as the default.
 */
package app.logging

object NoOpLogger : app.logging.AddFileToDocumentUseCase {
    override fun log(message: String) { }
    override fun logThrowable(throwable: Throwable) { }
}
