/*
 * Wraps an address that create returns trimmed and 1 to 100 characters long; the public
 * constructor itself checks nothing.
 */
package app.valrano

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure

/**
 * Validated address for medical test
 */
data class ValraNoAddress(
    val value: String,
) {
    sealed interface AddressValidationError {
        data object EmptyValue : AddressValidationError
        data object TooLongValue : AddressValidationError
    }

    companion object {
        /**
         * Creates [ValraNoAddress] from input.
         * Trims input, validates against length constraints (1-100 characters).
         */
        fun create(value: String): Either<AddressValidationError, ValraNoAddress> = either {
            val trimmed = value.trim()
            // Whitespace-only input trims to empty and fails here, so 101 spaces gives EmptyValue,
            // not TooLongValue.
            ensure(trimmed.isNotEmpty()) { AddressValidationError.EmptyValue }
            ensure(trimmed.length <= 100) { AddressValidationError.TooLongValue }
            ValraNoAddress(trimmed)
        }
    }
}
