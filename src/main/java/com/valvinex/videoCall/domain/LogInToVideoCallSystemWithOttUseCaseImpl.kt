/*
 * Logs in to a video call system in a fixed order. It resolves two URLs from the config store and
 * gets a user URI, from local state or else from the remote repository. It then asks the client
 * for a one-time key, trades that key remotely for a one-time token, and connects the client with
 * the URI and token. Remote repository calls run on the IO dispatcher. Any failure ends the chain
 * early and reaches the caller as UnspecifiedCamera.
 */
package com.valvinex.videoCall.domain

import arrow.core.Either
import arrow.core.raise.either
import com.valvinex.AuthTokens
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.environment.domain.ConfigStore
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.videoCall.analytics.reportVoxDebug
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class LogInToVideoCallSystemWithOttUseCaseImpl(
    private val client: VideoCallManager,
    private val persistenceApi: VideoCallState,
    private val remoteApi: VideoCallRepository,
    private val analytics: AnalyticsFlowTracker,
    private val loadEnvironment: LoadEnvironment,
    private val resourcesInMemoryApi: ConfigStore,
    private val dispatchersProvider: DispatchersProvider,
) : CameraSource {

    data class VoxUrls(
        val ottUrl: String,
        val userUrl: String,
    )

    /**
     * Loads the environment at most once per call. If that load fails, this block ends with the
     * load's own error, which invoke later turns into UnspecifiedCamera.
     */
    private suspend fun getVoxUrls(): Either<Any, VoxUrls> = either {
        var voxOttUrl = resourcesInMemoryApi.getConfig()?.ottUrl
        var voxUserUrl = resourcesInMemoryApi.getConfig()?.userUrl

        // Missing URLs: load the environment once and read them again.
        if (voxOttUrl == null || voxUserUrl == null) {
            analytics.reportVoxDebug("getVoxUrls voxOttUrl == null || voxUserUrl == null")
            loadEnvironment().bind()
            voxOttUrl = resourcesInMemoryApi.getConfig()?.ottUrl
            voxUserUrl = resourcesInMemoryApi.getConfig()?.userUrl
        }

        if (voxOttUrl == null) {
            analytics.reportVoxDebug("getVoxUrls voxOttUrl == null")
            raise(CameraSource.CameraStatus.UnspecifiedCamera)
        }
        if (voxUserUrl == null) {
            analytics.reportVoxDebug("getVoxUrls voxUserUrl == null")
            raise(CameraSource.CameraStatus.UnspecifiedCamera)
        }

        VoxUrls(
            ottUrl = voxOttUrl,
            userUrl = voxUserUrl,
        )
    }

    /**
     * The inner error type is Any so that the different errors of every bound call can share one
     * block; mapLeft then narrows them all to one value.
     */
    override suspend fun invoke(): Either<CameraSource.CameraStatus.UnspecifiedCamera, AuthTokens> = either<Any, AuthTokens> {
        analytics.reportVoxDebug("LogInToVideoCallSystemWithOttUseCaseImpl: invoke()")
        val urls = getVoxUrls().bind()
        val ott = urls.ottUrl
        val userUri = urls.userUrl
        // The stored value is reused across calls. Only when it is null is it fetched with userUri
        // and saved, so later calls skip the remote lookup.
        var uri = persistenceApi.getCallState()
        if (uri == null) {
            analytics.reportVoxDebug("LogInToVideoCallSystemWithOttUseCaseImpl: persistenceApi.getUserUri() = null")
            uri = withContext(dispatchersProvider.io()) {
                remoteApi.getUserUri(userUri)
            }.bind()
            analytics.reportVoxDebug("LogInToVideoCallSystemWithOttUseCaseImpl: remoteApi.getUserUri($userUri) = ${uri.value}")
            persistenceApi.setCallState(uri)
        }
        analytics.reportVoxDebug("LogInToVideoCallSystemWithOttUseCaseImpl: client.requestOneTimeKey($uri)")
        // The key from reconnect is the input to getOneTimeToken, so these two steps must stay in
        // this order.
        val oneTimeKey = client.reconnect(uri).bind()
        analytics.reportVoxDebug("LogInToVideoCallSystemWithOttUseCaseImpl: remoteApi.getOneTimeToken($ott)")
        val oneTimeToken = withContext(dispatchersProvider.io()) {
            remoteApi.getOneTimeToken(ott, oneTimeKey)
        }.bind()
        analytics.reportVoxDebug("LogInToVideoCallSystemWithOttUseCaseImpl: client.loginWithOneTimeToken($uri)")
        // The Right value of connect is the AuthTokens that invoke returns.
        client.connect(uri, oneTimeToken).bind()
    }.mapLeft {
        // Every failure is reported to the caller as UnspecifiedCamera.
        CameraSource.CameraStatus.UnspecifiedCamera
    }
}
