/*
 * Removes dashes, parentheses and spaces from the input, then accepts either 11 to 14 digits with
 * an optional leading plus or a 2 to 3 digit short number; parseOrNull and parseOrThrow wrap
 * parse's result.
 */
package app.validation

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.left
import arrow.core.right
import kotlin.text.Regex

data class PhoneNumber(val value: String) {
    companion object {
        private val internationalPattern = Regex("(\\+)?([0-9]{11,14})")
        private val shortNumberPattern = Regex("([0-9]{2,3})")
        private val separatorPattern = Regex("[-() ]")

        /**
         * The stored value is the stripped form, so "+1 (555) 123-4567" becomes "+15551234567",
         * which has 11 digits and passes the international pattern.
         */
        fun parse(value: String): Either<InvalidPhoneNumber, PhoneNumber> =
                value.stripSeparators().let { s ->
                    if (s.matchesPhonePattern()) {
                        PhoneNumber(s).right()
                    } else {
                        InvalidPhoneNumber.left()
                    }
                }

        fun parseOrNull(value: String) =
                parse(value).getOrNull()

        fun parseOrThrow(value: String) =
                parse(value)
                        .getOrElse { throw IllegalStateException("Invalid phone number: $value") }

        private fun String.stripSeparators() = replace(separatorPattern, "")
        private fun String.matchesPhonePattern() =
                matches(internationalPattern) ||
                        matches(shortNumberPattern)
    }
}
