package app.authflow

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/** A first, last or middle name: letters, spaces, hyphens, apostrophes, commas and periods. */
@JvmInline
value class PersonName private constructor(val value: String) {
    enum class Error { Empty, Invalid }

    companion object {
        private val pattern = Regex("[\\p{L},.'’\\- ]+")

        fun validate(value: String): Either<Error, PersonName> {
            val name = value.trim()
            return when {
                name.isEmpty() -> Error.Empty.left()
                !pattern.matches(name) -> Error.Invalid.left()
                else -> PersonName(name).right()
            }
        }
    }
}
