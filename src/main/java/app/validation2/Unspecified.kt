/*
 * Acts as both a validation error and a validation result.
 */
package app.validation2

data class Unspecified(
    val message: String?
): ValidationError, ValidationResult
