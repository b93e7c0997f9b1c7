/*
 * Test helpers asserting an Either is Right before returning it or its value.
 */
package testdata

import arrow.core.Either
import io.kotest.assertions.arrow.core.shouldBeRight

fun <A, B> Either<A, B>.assertRight(): Either<A, B> {
    shouldBeRight()
    return this
}

fun <A, B> Either<A, B>.getRightOrThrow(): B = assertRight().getOrNull()!!
