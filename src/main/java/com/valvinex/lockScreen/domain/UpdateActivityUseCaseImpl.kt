/*
 * Refreshes data through the repository each time it is attached to a scope. The refresh runs
 * through the flow controller, and the outcome is logged: a fixed message on success, or the first
 * non-empty error message on failure.
 */
package com.valvinex.lockScreen.domain

import logging.Logger
import app.listener.ConnectionListener
import com.valvinex.ApiResult
import com.valvinex.ResponseError
import com.valvinex.arch.FlowController
import com.valvinex.arch.repository.DataRepository
import kotlinx.coroutines.CoroutineScope

internal class UpdateActivityUseCaseImpl(
    private val  authRepository: DataRepository,
    private val asyncExecutor: FlowController,

    ) : ConnectionListener {

    private fun logUpdateCompleted(it: Any?) {
        Logger.log("Update activity completed", null)
    }

    private fun logUpdateErrors(
        response: Any?,
        errors: List<ResponseError>,
        integer: Int?
    ): Boolean {
        // Takes the first message that is not empty. If the list is empty or every message is
        // empty, the log line carries no detail text.
        val text =
            errors.map { it.message }.firstOrNull { it.isNotEmpty() }
                ?: ""
        Logger.log("Update activity error: $text", null)
        // Returns true for any error list, whatever the messages were.
        return true
    }

    override fun attach(scope: CoroutineScope) {

        asyncExecutor.doIt(
            block = {
                authRepository.refresh() as ApiResult<*>
            },
            onSuccess = { logUpdateCompleted(it) },
            customErrorHandler = { response, errors, integer ->
                logUpdateErrors(response, errors, integer)
            },
            scope = scope,
        )
    }
}
