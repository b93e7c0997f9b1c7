package com.valvinex.lockScreen.domain

import logging.Logger
import app.listener.ConnectionListener
import com.valvinex.BaseErrorResponse
import com.valvinex.ResponseError
import com.valvinex.arch.FlowController
import com.valvinex.arch.repository.DataRepository
import kotlinx.coroutines.CoroutineScope

internal class UpdateActivityUseCaseImpl(
    private val  authRepository: DataRepository,
    private val asyncExecutor: FlowController,

    ) : ConnectionListener {

    private fun logUpdateCompleted(it: Unit) {
        Logger.log("Update activity completed")
    }

    private fun logUpdateErrors(
        response: BaseErrorResponse?,
        errors: List<ResponseError>,
        integer: Int?
    ): Boolean {
        // Logs the first non-empty message, or empty text when the list is empty or every message
        // is blank.
        val text =
            errors.map { it.message }.firstOrNull { it.isNotEmpty() }
                ?: ""
        Logger.log("Update activity error: $text")
        return true
    }

    override fun onEvent(scope: CoroutineScope) {

        // Runs the refresh in the caller's scope; success and failure are only logged, and the
        // lock state is left unchanged.
        asyncExecutor.doIt(
            operation = {
                authRepository.refresh()
            },
            onSuccess = { logUpdateCompleted(it) },
            onError = { response, errors, integer ->
                logUpdateErrors(response, errors, integer)
            },
            scope = scope,
        )
    }
}
