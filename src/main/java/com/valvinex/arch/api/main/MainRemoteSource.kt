package com.valvinex.arch.api.main

import io.ktor.client.statement.HttpResponse

/**
 * The requests the app sends to links it was given: the push token, and file downloads.
 * MainRemoteSource.java is this interface as Java sees it; its raw Function2/Function3 parameters
 * cannot stand for the suspend lambdas that ApiServiceImpl takes, so this copy is the one built.
 */
interface MainRemoteSource {
    suspend fun request(url: String?, token: FirebaseToken?)

    /**
     * Downloads [url] and hands the open response to [mapResponse]; [onDownload] gets the bytes
     * received so far and the total length.
     */
    suspend fun <T> requestPaged(
        url: String,
        isRequireAuth: Boolean,
        onDownload: suspend (Long, Long) -> Unit,
        mapResponse: suspend (HttpResponse) -> T,
    ): T
}
