/*
 * Supplies ChatApiClients with base URLs taken from an EnvironmentUrlProvider: the chat API URL
 * comes from the environment resources' chatUrl through observeAppUrl, and the upload and
 * attachment URLs come from the current user through observeApiUrl.
 */
package com.valvinex.chat.network

import app.offers.EnvironmentResources
import app.offers.User
import com.valvinex.environment.domain.EnvironmentUrlProvider

class ChatApiUrlProvider(
    private val inMemoryApiUrlProvider: EnvironmentUrlProvider
) : ChatApiClients {

    override fun getChatApi() = inMemoryApiUrlProvider.observeAppUrl { it.getResourcesUrl() }
    /**
     * Upload uses the patient's topicsUrl and attachments use its conversationsUrl; both selectors
     * yield null when the user has no patient.
     */
    override fun getUploadApi() = inMemoryApiUrlProvider.observeApiUrl { it.getUserChatUrl() }
    override fun getAttachmentApi() = inMemoryApiUrlProvider.observeApiUrl { it.getUserUrl() }

    private fun EnvironmentResources.getResourcesUrl(): String? =
        chatUrl


    private fun User.getUserUrl(): String? = patient?.conversationsUrl

    private fun User.getUserChatUrl(): String? = patient?.topicsUrl
}
