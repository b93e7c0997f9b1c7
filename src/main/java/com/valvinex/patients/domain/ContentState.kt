/*
 * Declares a suspending family lookup that returns either a typed error or a result.
 */
package com.valvinex.patients.domain

import arrow.core.Either

public interface ContentState<out E : ContentState.Error, out R> {
    public suspend fun getFamily(): Either<E, R>

    public sealed interface Error {
        public data class Unspecified(public val message: String?) : Error
    }
}
