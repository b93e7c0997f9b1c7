package com.valvinex.auth.domain

internal interface PhoneNumberChecker {
    suspend fun checkPhoneNumber(phone: String): CheckResult

    /**
     * Both results carry an optional message, null when none is given.
     */
    sealed class CheckResult {
        data class InvalidPhoneNumber(val message: String? = null) : CheckResult()
        data class Unspecified(val message: String? = null) : CheckResult()
    }
}
