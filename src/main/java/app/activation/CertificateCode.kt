/*
 * Wraps a certificate code; parse trims surrounding whitespace and returns the trimmed code, or an
 * error when nothing remains.
 */
package app.activation

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure

data class CertificateCode(
    val value: String,
) {
    companion object {
        fun parse(value: String): Either<CertificateCodeError, CertificateCode> =
            either {
                val trimmed = value.trim()
                // Input made only of spaces trims to nothing and yields EmptyValue instead of a
                // code.
                ensure(trimmed.isNotEmpty()) { CertificateCodeError.EmptyValue }
                CertificateCode(trimmed)
            }
    }

    sealed interface CertificateCodeError {
        data object EmptyValue : CertificateCodeError
    }
}
