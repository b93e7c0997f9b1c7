/* Stand-in for the TID sign-in SDK (see TidAuth.kt): the ID's tokens, handed to the app's backend. */
package ru.evmebex.core.tid

data class TidTokens(val accessToken: String, val refreshToken: String)
