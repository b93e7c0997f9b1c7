/*
 * Gathers the resource ids the chat's message rows need into small objects by kind: view-type ids
 * and the message-dialog action, theme attributes for text colours, bubble and icon drawables, and
 * shape styles. ChatDrawables repeats the two bubble drawables of Drawables, so both names point
 * to the same files.
 */
package navigation.actions2

import com.valvinex.R

/**
 * Resource ids of the chat's message rows: view types, theme colour attributes, bubble drawables
 * and shapes.
 */
object Ids {
    val textMessageItem: Int = R.id.chat_item_text_message
    val messageTextItem: Int = R.id.chat_item_message_text
    val messageFile: Int = R.id.chat_item_message_file
    val messageImage: Int = R.id.chat_item_message_image
    val incomingWidgets: Int = R.id.chat_item_incoming_widgets
    val actionGlobalChatMessageDialog: Int = R.id.actionGlobalChatMessageDialog
}

/**
 * These are theme attribute ids, not colours, so they must be resolved against a themed context
 * before use.
 */
object Attrs {
    val outgoingTextColor: Int = R.attr.colorOnPrimary
    val outgoingHighlightColor: Int = R.attr.colorSecondary
    val incomingTextColor: Int = R.attr.colorOnSurface
    val incomingLinkColor: Int = R.attr.colorPrimary
    val incomingHighlightColor: Int = R.attr.colorSecondary
    val incomingSecondaryColor: Int = R.attr.colorOnSurfaceVariant
}

/**
 * Background and foreground are swapped between directions: outgoing puts colorPrimary over
 * colorOnPrimary, and incoming does the reverse.
 */
object ChatColors {
    val outgoingBackground: Int = R.attr.colorOnPrimary
    val outgoingForeground: Int = R.attr.colorPrimary
    val incomingBackground: Int = R.attr.colorPrimary
    val incomingForeground: Int = R.attr.colorOnPrimary
}

object Drawables {
    val bgMessageOutgoing: Int = R.drawable.bg_message_outgoing
    val bgMessageIncoming: Int = R.drawable.bg_message_incoming
    val icCheckMark: Int = R.drawable.ic_check_mark
    val icCheckMarkDraft: Int = R.drawable.ic_check_mark_draft
    val icMessageImage: Int = R.drawable.ic_message_image
}

object Styles {
    val shapeOutgoingMessage: Int = R.style.ShapeAppearance_Chat_OutgoingMessage
    val shapeIncomingMessage: Int = R.style.ShapeAppearance_Chat_IncomingMessage
}

object ChatDrawables {
    val outgoingBubble: Int = R.drawable.bg_message_outgoing
    val incomingBubble: Int = R.drawable.bg_message_incoming
}
