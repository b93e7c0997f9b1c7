package functional

import arrow.core.Either

/** A result that holds [value]. */
fun <T> successOf(value: T): Either<Nothing, T> = Either.Right(value)

/** A result that holds no value, only [error]. */
fun <E> emptySuccess(error: E): Either<E, Nothing> = Either.Left(error)
