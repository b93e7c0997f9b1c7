/*
 * Serializable groups of file and image attachments; neither list has a default, so both keys must
 * be present when decoding.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
data class Attachments(
    val files: List<AttachFile>,
    val images: List<AttachImage>,
)
