package app.authflow

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * The last four symbols of the passport, which confirm the patient when the password is set.
 */
@JvmInline
value class PassportLastSymbols(val value: String) {
    object Invalid

    companion object {
        fun validate(value: String): Either<Invalid, PassportLastSymbols> =
            if (value.length == 4) PassportLastSymbols(value).right() else Invalid.left()
    }
}
