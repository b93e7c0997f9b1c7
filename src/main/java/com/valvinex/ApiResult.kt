/*
 * Represents a call outcome: Success carries data, and Error carries a message, cause, error body,
 * code and network flag.
 */
package com.valvinex

sealed class ApiResult<out T> {
    companion object {
        val clientErrorRange = 400..499
    }

    data class Success<out T>(
        val data: T
    ) : ApiResult<T>()

    data class Error(
        val message: String = "",
        val exception: Throwable? = null,
        val data: BaseErrorResponse? = null,
        val errors: List<ResponseError> = emptyList(),
        val code: Int? = null,
        val isNetworkAvailable: Boolean = true
    ) : ApiResult<Nothing>() {
        /**
         * This is true only for codes 400 through 499. A null code gives false.
         */
        val isClientError: Boolean = code in clientErrorRange
    }
}
