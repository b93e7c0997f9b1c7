/*
 * Widget subtype serialized under the name button_link, wrapping one required body.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("button_link")
public data class ButtonLinkWidget(
    val body: ButtonLinkWidgetBody,
) : Widget()
