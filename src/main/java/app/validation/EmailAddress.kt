/*
 * Wraps an email string only after trimming it and matching it against a fixed pattern; parse is
 * the only way to build an instance and returns InvalidEmail when the match fails.
 */
package app.validation

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import kotlin.text.Regex

@JvmInline
value class EmailAddress private constructor(
    val value: String,
) {
    companion object {
        private val pattern: Regex =
            Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

        fun parse(value: String): Either<InvalidEmail, EmailAddress> =
            value.trim().let { s ->
                if (isValid(s)) {
                    EmailAddress(s).right()
                } else {
                    InvalidEmail.left()
                }
            }

        private fun isValid(s: String) = pattern.matches(s)
    }
}
