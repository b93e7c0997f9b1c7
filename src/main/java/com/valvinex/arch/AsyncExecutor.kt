package com.valvinex.arch

import com.valvinex.ApiResult
import com.valvinex.ResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs a request and routes its ApiResult: a success value to onSuccess, an error result to the
 * FlowResultHandler (customErrorHandler, errorFlow, onApiError), a thrown exception to onError.
 * FlowController is this contract as the Java side sees it; the defaults are the ones its Defaults
 * bridges document (null callbacks, withLoader false).
 */
interface AsyncExecutor {

    suspend fun <T> doItSuspend(
        block: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)? = null,
        onLoading: ((Boolean) -> Unit)? = null,
        withLoader: Boolean = false,
        errorFlow: MutableStateFlow<ApiResult.Error?>? = null,
        onApiError: ((ApiResult.Error) -> Any?)? = null,
        onError: ((Throwable) -> Boolean)? = null,
    )

    suspend fun <T, R> doItSuspendMap(
        block: suspend () -> ApiResult<T>,
        map: (T) -> R,
        onSuccess: (R) -> Unit,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)? = null,
        onLoading: ((Boolean) -> Unit)? = null,
        withLoader: Boolean = false,
        errorFlow: MutableStateFlow<ApiResult.Error?>? = null,
        onApiError: ((ApiResult.Error) -> Any?)? = null,
        onError: ((Throwable) -> Boolean)? = null,
    )

    fun <T> doIt(
        block: suspend () -> ApiResult<T>,
        onSuccess: (T) -> Unit,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)? = null,
        onLoading: ((Boolean) -> Unit)? = null,
        scope: CoroutineScope? = null,
        withLoader: Boolean = false,
        errorFlow: MutableStateFlow<ApiResult.Error?>? = null,
        onApiError: ((ApiResult.Error) -> Any?)? = null,
        onError: ((Throwable) -> Boolean)? = null,
    ): Job

    fun <T, R> doItMap(
        block: suspend () -> ApiResult<T>,
        map: (T) -> R,
        onSuccess: (R) -> Unit,
        customErrorHandler: ((Any?, List<ResponseError>, Int?) -> Boolean)? = null,
        onLoading: ((Boolean) -> Unit)? = null,
        scope: CoroutineScope? = null,
        withLoader: Boolean = false,
        errorFlow: MutableStateFlow<ApiResult.Error?>? = null,
        onApiError: ((ApiResult.Error) -> Any?)? = null,
        onError: ((Throwable) -> Boolean)? = null,
    ): Job

    /**
     * True while a call runs.
     */
    fun executionFlow(): Flow<Boolean>

    fun refresh()

    fun clearState()
}
