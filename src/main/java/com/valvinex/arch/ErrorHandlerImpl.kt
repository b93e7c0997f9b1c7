/*
 * Decides how a failed ApiResult or a thrown exception reaches the user. handleResult first calls
 * onError, then, unless the failure is a cancellation, either publishes the error to a state flow
 * or falls through a chain: custom handler, per-error messages, the result's own message, then a
 * no-internet or generic string. handleError logs the throwable and shows the generic string
 * unless the callback claims it.
 */
package com.valvinex.arch

import com.valvinex.ApiResult
import com.valvinex.ResponseError
import kotlinx.coroutines.flow.MutableStateFlow
import com.valvinex.R
import timber.log.Timber
import java.util.concurrent.CancellationException

class ErrorHandlerImpl(
    private val errorListener: FlowController.ViewEventHandler,
) : FlowResultHandler {

    /**
     * Empty messages are dropped, so messages ["", "Bad PIN"] show just "Bad PIN". Returns true
     * only when at least one message remained and was shown.
     */
    private fun notifyErrors(result: ApiResult.Error, listener: FlowController.ViewEventHandler): Boolean {
        val errors = result.errors.map { it.message }.filter { it.isNotEmpty() }

        return if (errors.isNotEmpty()) {
            listener.showItems(errors)
            true
        } else {
            false
        }
    }

    override fun handleResult(
        result: ApiResult.Error,
        onError: ((ApiResult.Error) -> Any?)?,
        errorFlow: MutableStateFlow<ApiResult.Error>?,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)?
    ) {
        // onError runs for every result, cancellations included, before any other step.
        onError?.let { it(result) }
        if (result.exception !is CancellationException) {
            // Ошибка не является CancellationException
            if (errorFlow != null) {
                // Показываем ошибку во View Layer
                if (customErrorHandler != null) {
                    // Here the custom handler's return value is ignored, and the error is
                    // published to errorFlow regardless.
                    customErrorHandler(result.data, result.errors, result.code)
                }
                errorFlow.value = result
            } else {
                // Проверяем на кастомную обработку и обычную пачку ошибок
                if (customErrorHandler == null || !customErrorHandler(result.data, result.errors, result.code)) {
                    // Если кастомной обработки нет, или она не обработала - продолжаем
                    if(!notifyErrors(result, errorListener)) {
                        // Если в пачке ошибка не содержит кастомного сообщения - извлекаем стандартную ошибку (например 500 или отсутствие соединения с интернетом)
                        if (result.message.isNotEmpty()) errorListener.showText(result.message)
                        else {
                            // Reached only when no listed error has a message and result.message
                            // is empty.
                            if (!result.isNetworkAvailable) errorListener.setCount(R.string.no_internet_connection)
                            else {
                                Timber.e(result.exception)
                                errorListener.setCount(R.string.error_something_wrong)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun handleError(throwable: Throwable, onException: ((Throwable) -> Boolean)?) {
        Timber.e(throwable)
        // A true return from onException suppresses the generic message, but the throwable has
        // already been logged.
        if (onException == null || !onException(throwable)) {
            errorListener.setCount(R.string.error_something_wrong)
        }
    }
}
