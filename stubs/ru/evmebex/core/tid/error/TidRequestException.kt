/* Stand-in for the TID sign-in SDK (see TidAuth.kt): a failed token request and its error code. */
package ru.evmebex.core.tid.error

class TidErrorMessage(val code: Int?)

class TidRequestException(val errorMessage: TidErrorMessage?) : Exception("TID request failed: ${errorMessage?.code}")
