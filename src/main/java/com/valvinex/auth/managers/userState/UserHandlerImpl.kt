/*
 * Loads the current user through LoadUserUseCase, either without waiting through update or awaited
 * through fetchUsersMe. fetchUsersMe wraps the load in DataRequestBuilder to get an ApiResult.
 * Constructing the handler also starts the required-data monitor, so that callback begins watching
 * as soon as this object exists.
 */
package com.valvinex.auth.managers.userState

import com.valvinex.ApiResult
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.environment.domain.LoadUserUseCase
import json.DispatchersProvider
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import app.model.UserHandler
import kotlin.coroutines.CoroutineContext

class UserHandlerImpl(
    private val loadUser: LoadUserUseCase,
    monitorUserRequiredData: UserStateCallback,
    dispatchersProvider: DispatchersProvider,
) : UserHandler, CoroutineScope {

    override val coroutineContext: CoroutineContext = Job() + dispatchersProvider.defaultDispatcher()

    override fun update() {
        launch {
            fetchUsersMe()
        }
    }

    override suspend fun fetchUsersMe(): ApiResult<Unit> {
        return DataRequestBuilder({
            val result = loadUser()
            // a failed load is rethrown so the request builder reports it
            if (result.isLeft()) {
                // The when has Unspecified as its only branch, so that failure's exception is the
                // one thrown. A Right result returns normally.
                throw when (val failure = (result as Either.Left).value) {
                    is LoadUserUseCase.LoadUserResult.Unspecified -> failure.exception
                }
            }
        }, serializer<Unit>()).processRequest()
    }

    init {
        monitorUserRequiredData()
    }
}
