/*
 * Turns one text message into a list row. The binding is inflated once. Each bind then styles the
 * bubble and status icons by direction, fills in the text and time, and tags the views for tests.
 * A long press hands the raw message text to the callback.
 */
package app.chat.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ImageTextItemBinding
import com.valvinex.base.extensions.formatTime
import com.valvinex.chat.screens.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import java.util.UUID
import kotlinx.datetime.toKotlinLocalDateTime
import navigation.actions2.Ids

class MessageTextItem2(
    override val data: MessageTextItemData,
    private val onLongClickListener: (String) -> Unit
) : BindingItem<ImageTextItemBinding>(), MessageStyle {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ImageTextItemBinding {
        // Passing false returns the row view unattached, so the list does the attaching while
        // parent still supplies the layout params.
        return ImageTextItemBinding.inflate(inflater, parent, false)
    }

    override fun bindView(
        binding: ImageTextItemBinding,
        payloads: List<Any>
    ) {
        super.bindView(binding, payloads)
        with(binding) {
            applyStyle(
                contentLayout, messageText, subtitleText,
                iconImage, layout,
                null,
                data.isOutcoming
            )
            updateStatusIndicators(iconImage, closeButton, null, data.isOutcoming, data.status)
            messageText.text = data.text
            root.setOnLongClickListener {
                onLongClickListener.invoke(data.text)
                // Returning true marks the long press as handled, so no click fires after it.
                true
            }
            // A null localDateTime sets the subtitle text to null, which leaves it blank.
            subtitleText.text = data.localDateTime?.let {
                it.value.toKotlinLocalDateTime().formatTime()
            }
            root.setViewTestTag(UiIdentifier.ChatBubble)
            messageText.setViewTestTag(CommonUiIdentifier.Text)
        }
    }

    // Stable id derived from the message's local UUID
    override var identifier: Long = UUID.fromString(data.localId).mostSignificantBits

    override val type: Int = Ids.messageTextItem
}
