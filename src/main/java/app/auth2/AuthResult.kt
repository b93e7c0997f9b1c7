/*
 * Models an authentication outcome: success carrying tokens, or one of three failure kinds sharing
 * a string code.
 */
package app.auth2

import com.valvinex.AuthTokens

sealed class AuthResult {
    data class Success(
        val value: AuthTokens,
    ): AuthResult()

    sealed class AuthFailure(
        val code: String,
    ): AuthResult(){
        class ValidationFailure(code: String) : AuthFailure(code)

        class ServerFailure(code: String) : AuthFailure(code)

        class Cancelled(code: String) : AuthFailure(code)
    }
}
