/*
 * Declares one suspending check that reports its outcome as an AuthResult.
 */
package com.valvinex.authWithThirdParty.domain

import app.auth2.AuthResult

interface ThirdPartySessionChecker {
    suspend fun check(): AuthResult
}
