/*
 * Accepts a string as a Url only when the given UrlValidator approves it, with DefaultUrlValidator
 * as the default; the original string is stored, not the scheme-rewritten copy.
 */
package app.validation

import arrow.core.Either
import arrow.core.left
import arrow.core.right

data class Url private constructor(val value: String) {
    companion object {
        fun parse(
                value: String,
                isUrlValid: UrlValidator = DefaultUrlValidator
        ): Either<InvalidUrl, Url> =
                if (isUrlValid.isValid(value)) {
                    Url(value).right()
                } else {
                    InvalidUrl.left()
                }
    }
}
