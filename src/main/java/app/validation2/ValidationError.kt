package app.validation2

/** The outcome of a request that the server may refuse on validation. */
sealed interface ValidationResult

/** A refused request: the buyer's age (InvalidAge) or any other reason (Unspecified). */
sealed interface ValidationError : ValidationResult
