package chat

/** Opens the chat with the support team (the lab-test booking's success screen: its button). */
fun interface ChatNavigator {
    fun openChat()
}
