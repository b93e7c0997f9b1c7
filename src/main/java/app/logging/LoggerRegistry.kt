package app.logging

import app.delegate.ValueDelegate

object LoggerRegistry {
    // Falls back to the no-op logger until an implementation is set
    private val implementationDelegate = ValueDelegate<app.logging.AddFileToDocumentUseCase>(NoOpLogger)
    private var implementation: app.logging.AddFileToDocumentUseCase by implementationDelegate

    /**
     * Replaces any earlier logger; until first called, the implementation stays NoOpLogger.
     */
    fun setImplementation(logger: app.logging.AddFileToDocumentUseCase) {
        this.implementation = logger
    }
}
