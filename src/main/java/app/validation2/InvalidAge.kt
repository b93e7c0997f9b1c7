/*
 * Validation error that carries an optional message.
 */
package app.validation2

data class InvalidAge(
    val message: String?
): ValidationError
