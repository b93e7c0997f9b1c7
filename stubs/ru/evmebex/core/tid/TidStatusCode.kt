/* Stand-in for the TID sign-in SDK (see TidAuth.kt): how the sign-in page ended. */
package ru.evmebex.core.tid

enum class TidStatusCode { SUCCESS, CANCELLED_BY_USER }
