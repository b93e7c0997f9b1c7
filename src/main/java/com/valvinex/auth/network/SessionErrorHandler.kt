/*
 * Passes any throwable straight to impl.handleErrorResume and returns its result.
 */
package com.valvinex.auth.network

internal class SessionErrorHandler(private val impl: LegacyAuthRemoteApiImpl) {
    suspend operator fun invoke(e: Throwable) = impl.handleErrorResume(e)
}
