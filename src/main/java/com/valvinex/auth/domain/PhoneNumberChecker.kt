/*
 * Declares a suspend phone-number check: Right(Unit) means the number passed, and Left carries a
 * CheckResult with an optional message.
 */
package com.valvinex.auth.domain

import arrow.core.Either

interface PhoneNumberChecker {
    suspend fun checkPhoneNumber(phone: String): Either<CheckResult, Unit>

    sealed class CheckResult {
        data class InvalidPhoneNumber(val message: String? = null) : CheckResult()
        data class Unspecified(val message: String? = null) : CheckResult()
    }
}
