/*
 * Decoded titled group of buttons, keeping the server's button order; the list may be empty.
 */
package app.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MainActionButtonsGroupNetwork(
    @SerialName("title")
    val title: String,
    @SerialName("buttons")
    val buttons: List<MainActionButtonNetwork>
)
