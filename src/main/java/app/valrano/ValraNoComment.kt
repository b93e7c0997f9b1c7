/*
 * A free-text comment whose create trims the input and rejects a result longer than 300
 * characters.
 */
package app.valrano

import arrow.core.Either

data class ValraNoComment(val value: String) {

    sealed interface CommentError {
        data object TooLongValue : CommentError
    }

    companion object {
        fun create(value: String): Either<CommentError, ValraNoComment> {
            val trimmed = value.trim()
            return when {
                // Length is checked after trimming, so blank input still succeeds as an empty
                // comment.
                trimmed.length > 300 -> Either.Left(CommentError.TooLongValue)
                else -> Either.Right(ValraNoComment(trimmed))
            }
        }

        private val EMPTY: ValraNoComment = ValraNoComment("")
    }
}
