package deeplinks.chat

import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.MessageSendMode
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler

class ChatDeeplinkHandler(
    private val navigator: AppNavigator,
) : DeeplinkHandler("chat") {

    /**
     * Opens the chat; reads the `message`, `use` and `send_mode` query parameters.
     */
    override fun Deeplink.buildAction(): DeeplinkAction? {
        // Only the "valvinex" scheme yields an action. Any other scheme returns null, so this
        // handler does nothing for it.
        return when (scheme) {
            "valvinex" -> DeeplinkAction(
                action = { sendChatMessage() }
            )

            else -> null
        }
    }

    private fun Deeplink.sendChatMessage() {
        // A missing message becomes an empty string, so the chat always opens.
        val message = getQueryParameter("message") ?: ""
        val use = getQueryParameter("use")
        val sendModeParsed = getQueryParameter("send_mode")
        // Matching compares each constant's toString, ignoring case. An absent or unrecognised
        // value falls back to UNDEFINED instead of failing.
        val sendMode = sendModeParsed?.let {
            MessageSendMode.values().firstOrNull { it.toString().equals(sendModeParsed, ignoreCase = true) }
        } ?: MessageSendMode.UNDEFINED

        navigator.chat(message, null, use, sendMode)
    }

    companion object
}
