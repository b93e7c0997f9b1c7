/*
 * Runs suspend calls that return ApiResult, wrapping each one with a shared loading StateFlow and
 * an optional loader, then sending success to a callback and errors to a FlowResultHandler. doIt
 * and doItMap launch a coroutine in the given scope, or in defaultScope, and delegate to
 * doItSuspendMap. doItSuspend delegates to the same method with an identity map. Each run sets
 * loading to true before the action and back to false afterwards. The action and map run on the IO
 * dispatcher, while the callbacks run in the calling coroutine's context.
 */
package com.valvinex.arch

import com.valvinex.ApiResult
import com.valvinex.ResponseError
import com.valvinex.base.extensions.nonNullOrDefault
import com.valvinex.arch.managers.loader.DataLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import json.DispatchersProvider
import logging.Logger

internal class AsyncExecutorImpl(
    scope: CoroutineScope? = null,
    private val dataErrorHandler: FlowResultHandler,
    private val loaderManager: DataLoader
) : FlowController, CoroutineScope, KoinComponent {

    private val dispatchers: DispatchersProvider by inject()

    /**
     * Lazy so the injected dispatchers are only resolved on first use. SupervisorJob keeps one
     * failed child from cancelling the other launched calls.
     */
    private val context: CoroutineContext by lazy {
        SupervisorJob() + dispatchers.io()
    }

    /**
     * With no scope passed, the executor itself is the scope, using the context above.
     */
    val defaultScope: CoroutineScope = scope.nonNullOrDefault(this)

    /**
     * Shared by every call, so when calls overlap the last write wins.
     */
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun getState(): MutableStateFlow<Boolean> = loading

    override fun executionFlow(): Flow<Boolean> = loading

    override val coroutineContext: CoroutineContext
        get() = context

    override fun <T> doIt(
        action: suspend () -> ApiResult<T>,
        onSuccess: (success: T) -> Unit,
        onError: ((Any?, List<ResponseError>, Int?) -> Boolean)?,
        onLoading: ((Boolean) -> Unit)?,
        scope: CoroutineScope?,
        withLoader: Boolean,
        error: MutableStateFlow<ApiResult.Error?>?,
        onDataError: ((ApiResult.Error) -> Any?)?,
        onFail: ((Throwable) -> Boolean)?
    ): Job = scope.nonNullOrDefault(defaultScope).launch {
        doItSuspend(action, onSuccess, onError, onLoading, withLoader, error, onDataError, onFail)
    }

    override suspend fun <T> doItSuspend(action: suspend () -> ApiResult<T>, onSuccess: (T) -> Unit, onError: ((Any?, List<ResponseError>, Int?) -> Boolean)?, onLoading: ((Boolean) -> Unit)?, withLoader: Boolean, error: MutableStateFlow<ApiResult.Error?>?, onDataError: ((ApiResult.Error) -> Any?)?, onFail: ((Throwable) -> Boolean)?) {
        doItSuspendMap(
            action,
            map = { it },
            onSuccess,
            onError,
            onLoading,
            withLoader,
            error,
            onDataError,
            onFail
        )
    }

    override suspend fun <I, O> doItSuspendMap(
        action: suspend () -> ApiResult<I>,
        map: (success: I) -> O,
        onSuccess: (success: O) -> Unit,
        onError: ((Any?, List<ResponseError>, Int?) -> Boolean)?,
        onLoading: ((Boolean) -> Unit)?,
        withLoader: Boolean,
        error: MutableStateFlow<ApiResult.Error?>?,
        onDataError: ((ApiResult.Error) -> Any?)?,
        onFail: ((Throwable) -> Boolean)?
    ) {
        // Cleared before the new attempt so an earlier error is not left in the flow.
        error?.value = null

        clearState()
        onLoading?.invoke(true)

        if (withLoader) loaderManager.start()
        runCatching {
            // map runs only for Success; for Error the pair holds null. For example, Success(5)
            // with map { it * 2 } gives (Success(5), 10).
            val (response, mapped) = withContext(dispatchers.io()) {
                val result = action()
                result to if (result is ApiResult.Success) map(result.data) else null
            }
            when (response) {
                is ApiResult.Success -> onSuccess(mapped as O)
                is ApiResult.Error -> dataErrorHandler.handleResult(
                    response,
                    onDataError,
                    error,
                    onError
                )
            }
        }.onFailure { throwable ->
            Logger.log(throwable)
            // Cancellation is logged but does not reach onFail. Because runCatching catches it,
            // the cleanup below still runs.
            if (throwable !is CancellationException) {
                dataErrorHandler.handleError(throwable, onFail)
            }
        }
        // Reached after success, data error or caught failure, because runCatching also catches
        // exceptions from map and the callbacks.
        refresh()
        onLoading?.invoke(false)

        // Paired with start() above, and only when withLoader was set.
        if (withLoader) loaderManager.stop()
    }

    override fun refresh() {
        // Marks the run finished and is called after each doItSuspendMap run.
        loading.value = false
    }

    override fun clearState() {
        // Marks a run in progress and is called before the action starts.
        loading.value = true
    }

    override fun <T, O> doItMap(
        action: suspend () -> ApiResult<T>,
        map: (success: T) -> O,
        onSuccess: (success: O) -> Unit,
        onError: ((Any?, List<ResponseError>, Int?) -> Boolean)?,
        onLoading: ((Boolean) -> Unit)?,
        scope: CoroutineScope?,
        withLoader: Boolean,
        error: MutableStateFlow<ApiResult.Error?>?,
        onDataError: ((ApiResult.Error) -> Any?)?,
        onFail: ((Throwable) -> Boolean)?
    ): Job = scope.nonNullOrDefault(defaultScope).launch {
        doItSuspendMap(
            action,
            map,
            onSuccess,
            onError,
            onLoading,
            withLoader,
            error,
            onDataError,
            onFail
        )
    }
}
