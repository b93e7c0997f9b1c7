/*
 * Declares one suspending sign-in call that returns nothing to its caller.
 */
package com.valvinex.authWithThirdParty.domain

interface ThirdPartySignIn {
    suspend fun signIn()
}
