/*
 * Builds a Uuid only from a trimmed string in 8-4-4-4-12 hexadecimal layout and returns
 * InvalidData otherwise; generate hands creation to a UuidGenerator.
 */
package app.validation

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure

data class Uuid private constructor(val value: String) {
    sealed interface UuidError {
        data object InvalidData : UuidError
    }

    companion object {
        fun parse(value: String): Either<UuidError, Uuid> =
                either {
                    // also passes on the trimmed string, and a failed ensure ends the either block
                    // before ::Uuid, so " 123e4567-e89b-12d3-a456-426614174000 " is stored without
                    // its spaces.
                    value.trim().also { s ->
                        ensure(
                                s
                                        .matches(
                                                Regex(
                                                        "^[0-9a-fA-F]{8}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{4}\\b-[0-9a-fA-F]{12}$"
                                                )
                                        )
                        ) { UuidError.InvalidData }
                    }.let(::Uuid)
                }

        fun generate(generateUuid: UuidGenerator = UuidGenerator): Uuid = generateUuid.generate()
    }
}
