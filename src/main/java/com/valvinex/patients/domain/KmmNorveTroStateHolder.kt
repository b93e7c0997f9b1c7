/*
 * Defines suspending operations for patients and the current user. Each one returns Either, with a
 * shared Unspecified error that can carry a message and an HTTP code, both null by default.
 */
package com.valvinex.patients.domain

import Vb.m_2
import arrow.core.Either

public interface KmmNorveTroStateHolder {
    public suspend fun fetchPatient(uuid: String): Either<Error, KmmPatientDetail>

    public suspend fun fetchCurrentUser(): Either<Error, KmmUserDetail>

    /**
     * Both delete and update answer with a list rather than only the changed record.
     */
    public suspend fun deletePatient(uuid: String): Either<Error, List<KmmPatient>>

    public suspend fun updatePatient(
        uuid: String,
        lastName: String,
        firstName: String,
        birthDate: m_2,
        phone: String?,
        email: String?,
        validityUntil: m_2?,
        address: String?,
    ): Either<Error, List<KmmPatientDetail>>

    public sealed interface Error {
        public data class Unspecified(
            public val message: String? = null,
            public val httpCode: Int? = null,
        ) : Error
    }
}
