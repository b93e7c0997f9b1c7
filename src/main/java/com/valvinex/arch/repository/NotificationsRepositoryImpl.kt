/*
 * Sends a push token to the remote API once the user is logged in. fetch suspends until the login
 * flow reports true and the config flow has supplied a token URL. It then builds a request for
 * that URL whose errors are logged.
 */
package com.valvinex.arch.repository

import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.arch.api.main.FirebaseToken
import com.valvinex.arch.api.main.MainRemoteSource
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.environment.domain.ConfigStore
import json.DispatchersProvider
import logging.Logger2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.offers.EnvironmentResources
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.serializer

internal class NotificationsRepositoryImpl(
    private val api: MainRemoteSource,
    dispatchersProvider: DispatchersProvider,
    private val resourcesInMemoryApi: ConfigStore,
    private val loginManager: LoginManager,
) : RepositoryLookup, CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and work launched
     * in this scope runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    /**
     * first() takes the first combined emission, so the URL used is whatever the config flow holds
     * when login first becomes true.
     */
    override suspend fun fetch(token: String) {
        // Waits until the user is logged in and takes the current token URL
        val url = combine(
            flow = loginManager.state.filter { it },
            flow2 = resourcesInMemoryApi.configFlow.map { (it as EnvironmentResources?)?.pushTokenUrl }
                .distinctUntilChanged(),
            transform = { _, url -> url },
        )
            .first()

        // The request lambda captures the resolved URL and token, and the Unit serializer is
        // passed as the response type.
        DataRequestBuilder<Unit>(
            { api.request(url, FirebaseToken(token)) },
            serializer<Unit>(),
        ).apply {
            // The error handler only logs the exception with a message and does not retry.
            setOnError { error ->
                Logger2.error(
                    error.exception,
                    "Ошибка отправки firebase токена"
                )
            }
        }
            .processRequest()
    }
}
