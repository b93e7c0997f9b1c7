/*
 * Enumerates UI element kinds: a start button and several chat bubble variants.
 */
package com.valvinex.chat.screens.items

enum class UiIdentifier {
    ButtonStart,
    ChatBubble,
    ChatBubbleText,
    ChatBubbleButton,
    ChatBubbleFile,
    ChatBubblePicture,
}
