/*
 * Makes a random Uuid by sending a java.util.UUID string through Uuid.parse, and throws
 * IllegalStateException if parse rejects it.
 */
package app.validation

import java.util.UUID

object UuidGenerator {
    fun generate(): Uuid {
        return Uuid.parse(UUID.randomUUID().toString()).fold(
            { throw IllegalStateException("GenerateUuidImpl ne smog") },
            { it }
        )
    }
}
