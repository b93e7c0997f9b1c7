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
import navigation.actions2.Ids

/**
 * data.localId must be a UUID string, or constructing the item throws.
 */
class MessageTextItem2(
    override val data: MessageTextItemData,
    private val onLongClickListener: (String) -> Unit
) : BindingItem<ImageTextItemBinding>(), MessageStyle {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ImageTextItemBinding {
        // attachToParent is false because the list attaches the view itself.
        return ImageTextItemBinding.inflate(inflater, parent, false)
    }

    override fun bind(
        binding: ImageTextItemBinding,
        payloads: List<Any>
    ) {
        super.bind(binding, payloads)
        with(binding) {
            applyStyle(
                contentLayout, messageText, subtitleText,
                iconImage, layout,
                null,
                data.isOutcoming
            )
            setStatusIcons(iconImage, closeButton, null, data.isOutcoming, data.status)
            messageText.text = data.text
            // Returning true consumes the long press so no click follows it.
            root.setOnLongClickListener {
                onLongClickListener.invoke(data.text)
                true
            }
            // A null localDateTime sets null text, clearing any time left by a recycled view.
            subtitleText.text = data.localDateTime?.let {
                formatTime(it)
            }
            root.setViewTestTag(UiIdentifier.ChatBubble)
            messageText.setViewTestTag(CommonUiIdentifier.Text)
        }
    }

    // Stable id derived from the message's local UUID
    private var stableId: Long = UUID.fromString(data.localId).mostSignificantBits
    override fun getStableId(): Long = stableId
    override fun setStableId(id: Long) {
        stableId = id
    }

    /**
     * All text messages share this type so their views can be reused.
     */
    private val viewType = Ids.messageTextItem
    override fun getType(): Int = viewType
}
