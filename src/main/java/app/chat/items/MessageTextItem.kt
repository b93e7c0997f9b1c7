/*
 * Wraps a TextMessage as a list item that inflates TextFrameBinding, writes the text into
 * messageText on bind, and returns the same text as its title.
 */
package app.chat.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BindingItem
import app.binding.TextFrameBinding
import app.labels.TitleProvider
import navigation.actions2.Ids

class MessageTextItem(override val data: TextMessage) : BindingItem<TextFrameBinding>(), TitleProvider {

    override val type = Ids.textMessageItem

    /**
     * The id is the layout type plus the text's hash, so items with equal text get equal ids. For
     * example, text "a" (hash 97) gives type + 97.
     */
    override var id: Long = type.toLong() + data.text.hashCode()

    override fun bindContent(binding: TextFrameBinding, payloads: List<Any?>) = with(binding) {
        super.bindContent(this, payloads)
        messageText.setText(data.text)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): TextFrameBinding {
        return TextFrameBinding.inflate(inflater, parent, false)
    }

    override fun resolveTitle(context: Context): String {
        return data.text
    }

    companion object {
        fun create(text: String): MessageTextItem {
            val textMessage = TextMessage(text)
            return MessageTextItem(textMessage)
        }
    }
}
