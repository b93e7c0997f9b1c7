/*
 * Document identifier wrapping a UUID, creatable only by parsing text.
 */
package app.upload

import arrow.core.Either
import app.validation.Uuid
import app.validation.Uuid.UuidError

data class DocumentId private constructor(val uuid: Uuid) {
    companion object {
        /**
         * Forwards any UUID parse error unchanged; otherwise wraps the parsed UUID.
         */
        fun parse(value: String): Either<UuidError, DocumentId> = when (val uuid = Uuid.parse(value)) {
            is Either.Left -> uuid
            is Either.Right -> Either.Right(DocumentId(uuid.value))
        }
    }
}
