package app.authflow

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * A new password as entered: at least 8 characters with a digit, a lowercase and an uppercase
 * letter.
 */
@JvmInline
value class Password(val value: String) {
    object Invalid

    companion object {
        private val pattern = Regex("^((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,})$")

        fun validate(value: String): Either<Invalid, Password> =
            if (pattern.matches(value)) Password(value).right() else Invalid.left()
    }
}
