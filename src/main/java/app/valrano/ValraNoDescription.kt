/*
 * A description whose create trims the input, then requires it to be non-empty and at most 300
 * characters.
 */
package app.valrano

import arrow.core.Either

data class ValraNoDescription(val value: String) {

    sealed interface DescriptionError {
        data object EmptyValue : DescriptionError
        data object TooLongValue : DescriptionError
    }

    companion object {
        fun create(value: String): Either<DescriptionError, ValraNoDescription> {
            val trimmed = value.trim()
            return when {
                // The check runs after trimming, so whitespace-only input counts as empty; 300
                // characters pass and 301 fail.
                trimmed.isEmpty() -> Either.Left(DescriptionError.EmptyValue)
                trimmed.length > 300 -> Either.Left(DescriptionError.TooLongValue)
                else -> Either.Right(ValraNoDescription(trimmed))
            }
        }
    }
}
