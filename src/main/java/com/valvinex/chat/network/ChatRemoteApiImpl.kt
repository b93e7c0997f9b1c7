/*
 * Implements MessageApi over a Ktor HttpClient, turning each chat endpoint call into an Either
 * whose Left is UnspecifiedError and whose Right is the decoded body. Methods that take no URL
 * argument get their URL from chatUrlProvider, and a Left from the provider returns before any
 * request with an UnspecifiedError carrying neither message nor status. Every request sits in the
 * same try: CancellationException is rethrown, and any other throwable goes through
 * handleUnspecifiedError, which logs it and keeps its message and status code. Responses wrapped
 * in DataResponse are unwrapped to their data field before returning.
 */
package com.valvinex.chat.network

import app.error.MessageApi
import app.error.UnspecifiedError
import chat.network.models.MarkMessagesReadData
import chat.network.models.SetMessageTopicRequest
import com.valvinex.DataResponse
import com.valvinex.chat.network.models.Attachments
import com.valvinex.chat.network.models.ChatResponse
import com.valvinex.chat.network.models.Message
import com.valvinex.chat.network.models.MessageTopic
import com.valvinex.chat.network.models.SendDraftMessageRequest
import com.valvinex.chat.network.models.SendMessageRequest
import com.valvinex.chat.network.models.SendMessageStatusRequest
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.network.ApiClientFactory
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.network.extensions.getStatusCode
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.prepareFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import logging.Logger
import app.model.Pagination
import app.network.logging.NetworkErrorLogger
import java.util.concurrent.CancellationException

/**
 * fileFormBuilderFactory is used only by sendAttach, to build the multipart form parts for an
 * upload.
 */
internal class ChatRemoteApiImpl(
    private val httpClient: HttpClient,
    private val fileFormBuilderFactory: ApiClientFactory,
    private val chatUrlProvider: ChatApiClients,
    private val networkErrorLogger: NetworkErrorLogger,
) : MessageApi {

    companion object

    /**
     * Unwraps the provider's Right twice (url.value.value) to reach the plain URL string; a Left
     * is replaced by UnspecifiedError(null, null), so the provider's own error is dropped and
     * nothing is logged.
     */
    private suspend fun getChatUrl() = when (val url = chatUrlProvider.getChatApi()) {
        is Either.Right -> url.value.value.right()
        is Either.Left -> UnspecifiedError(null, null).left()
    }

    /**
     * Logs the throwable with its extracted message before building the error, so each failure
     * routed here is logged once.
     */
    private suspend fun handleUnspecifiedError(throwable: Throwable): UnspecifiedError {
        val errorMessage = throwable.getErrorMessage()
        networkErrorLogger.log(throwable, errorMessage)
        return UnspecifiedError(errorMessage, throwable.getStatusCode())
    }

    /**
     * Uses the caller's full URL as given, with no provider lookup and no extra parameters.
     */
    override suspend fun getMessagesByUrl(url: String): Either<UnspecifiedError, ChatResponse> =
        try {
            httpClient.get { this.url(url) }.body<ChatResponse>().right()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            handleUnspecifiedError(throwable).left()
        }

    override suspend fun sendAttach(
        url: String,
        path: String,
        contentType: String,
    ): Either<UnspecifiedError, Attachments> = try {
        // Sends the file at path as a multipart form, then returns the data field of the
        // DataResponse as the Attachments result.
        val id = httpClient.prepareFormWithBinaryData(
            formData(fileFormBuilderFactory.createRequest(path, contentType, null)),
        ) {
            url(url)
            onUpload { bytesSentTotal, contentLength ->
                if (contentLength != null && contentLength > 0) {
                    Logger.d("uploading file: ${bytesSentTotal * 100 / contentLength}%")
                }
            }
        }.body<DataResponse<Attachments>>().data
        id.right()
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Throwable) {
        handleUnspecifiedError(throwable).left()
    }

    override suspend fun getMessageTopics(): Either<UnspecifiedError, PagedList> {
        // The URL comes from getUploadApi. A Left returns before any request, with neither message
        // nor status and without logging.
        val url = when (val url = chatUrlProvider.getUploadApi()) {
            is Either.Right -> url.value
            is Either.Left -> return UnspecifiedError(null, null).left()
        }
        return try {
            val topics = httpClient.get {
                url(url.value)
                // Asks for up to 200 topics in one page. meta is kept in the PagedList so the
                // caller has the pagination state.
                parameter("per_page", 200)
            }.body<PaginationResponse<List<MessageTopic>, Pagination>>()
            PagedList(topics.data, topics.meta).right()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            handleUnspecifiedError(throwable).left()
        }
    }

    override suspend fun setMessageTopic(request: SetMessageTopicRequest): Either<UnspecifiedError, Unit> {
        // The URL comes from getAttachmentApi, with the same early Left as getMessageTopics.
        val url = when (val url = chatUrlProvider.getAttachmentApi()) {
            is Either.Right -> url.value
            is Either.Left -> return UnspecifiedError(null, null).left()
        }
        return try {
            httpClient.post {
                setBody(request)
                url(url.value)
            }
            // The response body is not read. Success means only that post returned without
            // throwing.
            Unit.right()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            handleUnspecifiedError(throwable).left()
        }
    }

    override suspend fun sendDraftMessage(request: SendDraftMessageRequest): Either<UnspecifiedError, Message> {
        // A Left from getChatUrl is passed through unchanged, since it is already an
        // UnspecifiedError with null fields.
        val url = when (val url = getChatUrl()) {
            is Either.Right -> url.value
            is Either.Left -> return url.value.left()
        }
        return try {
            httpClient.post {
                setBody(request)
                url(url)
            }.body<DataResponse<Message>>().data.right()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            handleUnspecifiedError(throwable).left()
        }
    }

    override suspend fun sendMessage(request: SendMessageRequest): Either<UnspecifiedError, Message> {
        // Same chat URL and flow as sendDraftMessage; only the request body type differs.
        val url = when (val url = getChatUrl()) {
            is Either.Right -> url.value
            is Either.Left -> return url.value.left()
        }
        return try {
            httpClient.post {
                setBody(request)
                url(url)
            }.body<DataResponse<Message>>().data.right()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            handleUnspecifiedError(throwable).left()
        }
    }

    override suspend fun markMessagesRead(url: String): Either<UnspecifiedError, MarkMessagesReadData> = try {
        // Sends a PATCH with no body to the caller's URL and returns the decoded
        // MarkMessagesReadData.
        httpClient.patch {
            url(url)
        }.body<DataResponse<MarkMessagesReadData>>().data.right()
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Throwable) {
        handleUnspecifiedError(throwable).left()
    }

    override suspend fun sendMessageStatus(
        url: String,
        request: SendMessageStatusRequest,
    ): Either<UnspecifiedError, Message> = try {
        // Uses PUT to a caller-supplied URL and returns the Message from the DataResponse.
        httpClient.put {
            setBody(request)
            url(url)
        }.body<DataResponse<Message>>().data.right()
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Throwable) {
        handleUnspecifiedError(throwable).left()
    }

    override suspend fun getMessages(): Either<UnspecifiedError, ChatResponse> {
        val url = when (val url = getChatUrl()) {
            is Either.Right -> url.value
            is Either.Left -> return url.value.left()
        }
        return try {
            httpClient.get {
                url(url)
                // Adds text_to_widgets=true to the chat URL. getMessagesByUrl sends no such
                // parameter, so a fetch by URL carries only what that URL already includes.
                parameter("text_to_widgets", true)
            }.body<ChatResponse>().right()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            handleUnspecifiedError(throwable).left()
        }
    }

}
