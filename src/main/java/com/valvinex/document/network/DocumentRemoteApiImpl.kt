/*
 * Talks to a remote document service through a Ktor HttpClient: it creates a document at a URL
 * taken from the state provider, uploads a file as a multipart form with progress callbacks, and
 * deletes files or documents. Every call returns an Arrow Either whose Left is a
 * RemoteApiUploadResult and whose Right is the domain value. Upload and create send any thrown
 * exception to onFailure, while deletes rethrow cancellation and send everything else to
 * onFailureDelete. Response bodies are mapped to domain types with the URL validator, and a
 * mapping failure becomes a non-recoverable result.
 */
package com.valvinex.document.network

import com.valvinex.DarwinException
import com.valvinex.DataResponse
import com.valvinex.NoNetworkException
import app.upload.Document
import com.valvinex.document.domain.DocumentStateProvider
import app.upload.File2
import com.valvinex.document.domain.RemoteApi
import com.valvinex.document.domain.RemoteApi.RemoteApiUploadResult
import com.valvinex.network.ApiClientFactory
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.network.extensions.getStatusCode
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.delete
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.prepareFormWithBinaryData
import io.ktor.client.request.post
import io.ktor.http.HttpStatusCode
import java.util.concurrent.CancellationException
import app.network.logging.NetworkErrorLogger
import app.document.network.DocumentNetwork
import app.document.network.FileNetwork
import app.document.network.toDocument
import app.document.network.toDomainFile
import app.upload.ProgressInfo
import app.validation.Url
import app.validation.UrlValidator

internal class DocumentRemoteApiImpl(
    private val urlProvider: DocumentStateProvider,
    private val httpClient: HttpClient,
    private val isUrlValid: UrlValidator,
    private val networkErrorLogger: NetworkErrorLogger,
    private val fileFormBuilderFactory: ApiClientFactory,
) : RemoteApi {

    /**
     * Logs before classifying. Cancellation is returned as a Left value rather than rethrown.
     * Anything else is recoverable only for the listed exception types or a 5xx status: a 503
     * gives 503 >= 500, so true, while a 404, or no status code at all, gives false.
     */
    private suspend fun onFailure(exception: Throwable): Either<RemoteApiUploadResult, Nothing> {
        networkErrorLogger.log(exception)

        return when (exception) {
            is CancellationException -> {
                RemoteApiUploadResult.RemoteApiUploadCancelled.left()
            }
            else -> {
                RemoteApiUploadResult.RemoteApiUploadUnspecified(
                    message = exception.getErrorMessage(),
                    // Connection problems and status codes at or above the threshold may succeed on retry
                    recoverable = exception is HttpRequestTimeoutException ||
                            exception is NoNetworkException ||
                            exception is DarwinException ||
                            exception.getStatusCode()
                                ?.let { it.toInt() >= HttpStatusCode.InternalServerError.value } ?: false
                ).left()
            }
        }
    }

    /**
     * Unlike onFailure, this never checks the exception type, so timeouts and cancellations
     * reaching it are all non-recoverable.
     */
    private suspend fun onFailureDelete(exception: Throwable): Either<RemoteApiUploadResult, Unit> {
        networkErrorLogger.log(exception)
        return RemoteApiUploadResult.RemoteApiUploadUnspecified(
            message = exception.getErrorMessage(),
            recoverable = false
        ).left()
    }

    override suspend fun uploadFile(
        url: Url,
        file: File2,
        progress: (ProgressInfo) -> Unit
    ): Either<RemoteApiUploadResult, File2> {

        // The try also covers building the form, so an exception from createRequest goes through
        // onFailure like a network error.
        val response = try {
            val form = fileFormBuilderFactory.createRequest(
                file.localUrl.value,
                file.contentType.value,
                file.name.value,
            )

            httpClient.prepareFormWithBinaryData(url.value, formData(form)) {
                // Uploads are not cut off by the request time limit
                timeout { requestTimeoutMillis = Long.MAX_VALUE }

                // A null content length is passed as a total of 0. The progress callback runs only
                // when ProgressInfo.create returns Right, so a Left is dropped without notice.
                onUpload { bytesSent, contentLength ->
                    ProgressInfo.create(
                        bytesTransmitted = bytesSent,
                        bytesTotal = contentLength ?: 0,
                    ).onRight(progress)
                }
            }.body<DataResponse<FileNetwork>>()
        } catch (e: Throwable) {
            // Returns from uploadFile itself, so a failure never reaches the mapping below.
            return onFailure(e)
        }

        // Mapping takes the original file and the validator, and a Left loses its reason, becoming
        // a plain non-recoverable failure.
        return when (val domainFile = response.data.toDomainFile(file, isUrlValid)) {
            is Either.Right -> Either.Right(domainFile.value)
            is Either.Left -> Either.Left(RemoteApiUploadResult.RemoteApiUploadUnspecified(recoverable = false))
        }
    }

    override suspend fun deleteFile(url: Url): Either<RemoteApiUploadResult, Unit> {
        return try {
            // Any call that does not throw counts as success, because the response is never
            // inspected.
            httpClient.delete(url.value)
            Unit.right()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onFailureDelete(e)
        }
    }

    override suspend fun deleteDocument(url: Url): Either<RemoteApiUploadResult, Unit> {
        return try {
            httpClient.delete(url.value)
            Unit.right()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onFailureDelete(e)
        }
    }

    override suspend fun createDocument(): Either<RemoteApiUploadResult, Document> {
        // A Left state ends the call before any request is made, so no document is created without
        // a URL.
        val url = when (val state = urlProvider.state) {
            is Either.Right -> state.value
            is Either.Left -> return Either.Left(RemoteApiUploadResult.RemoteApiUploadUnspecified(recoverable = false))
        }

        val response = try {
            httpClient.post(url.value)
                .body<DataResponse<DocumentNetwork>>()
        } catch (e: Throwable) {
            // Unlike the deletes, a cancellation here comes back as RemoteApiUploadCancelled
            // instead of being thrown.
            return onFailure(e)
        }

        return when (val document = response.data.toDocument(isUrlValid)) {
            is Either.Right -> Either.Right(document.value)
            is Either.Left -> Either.Left(RemoteApiUploadResult.RemoteApiUploadUnspecified(recoverable = false))
        }
    }

}
