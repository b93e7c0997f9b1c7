/*
 * Button label, plus optional link and deeplink that decode as null when absent.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class ButtonLinkWidgetBody(
    val text: String,
    val link: String? = null,
    val deeplink: String? = null,
)
