/*
 * Renders a file attachment message in either direction, with the file name, the message time and
 * the delivery status. bindView first styles the bubble through applyStyle. It then tints the
 * addImage view with ChatColors theme attributes chosen by data.isOutcoming and updates the status
 * image, close button and progress bar from data.status. Last, it writes the name and the time.
 * Test tags on the root and on the name view let UI tests find the bubble.
 */
package app.chat.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ProgressItemBinding
import com.valvinex.base.extensions.formatTime
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.chat.screens.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import java.util.UUID
import kotlinx.datetime.toKotlinLocalDateTime
import navigation.actions2.ChatColors
import navigation.actions2.Ids

/**
 * Displays a file attachment message in a RecyclerView row.
 *
 * Shows the file name, the delivery status and the message time.
 */
class MessageFileItem(
    override val data: MessageFileItemData,
) : BindingItem<ProgressItemBinding>(), MessageStyle {

    override val type: Int = Ids.messageFile

    // Numeric identifier derived from the local id UUID.
    override var identifier: Long = UUID.fromString(data.localId).mostSignificantBits



    override fun bindView(binding: ProgressItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // --- Resolve primary views ---
        val contentLayout = binding.itemLayout
        // The title shows the single fileName string from the data, not a name taken from the
        // files list.
        val titleText = binding.fileName
        val subtitleText = binding.subtitleText
        val statusImage = binding.statusImage
        val footerLayout = binding.layout

        // Apply outgoing or incoming message bubble style
        applyStyle(
            contentLayout,
            titleText,
            subtitleText,
            statusImage,
            footerLayout,
            null,
            data.isOutcoming
        )
        // Both tints are set on every bind, whichever the direction, so a recycled row never keeps
        // the colors of a message from the other side.
        binding.addImage.backgroundTintList = binding.root.context.resolveColorStateListAttr(
            attr = if (data.isOutcoming) {
                ChatColors.outgoingBackground
            } else {
                ChatColors.incomingBackground
            }
        )
        binding.addImage.imageTintList = binding.root.context.resolveColorStateListAttr(
            attr = if (data.isOutcoming) {
                ChatColors.outgoingForeground
            } else {
                ChatColors.incomingForeground
            }
        )

        // Update delivery status indicators
        updateStatusIndicators(
            binding.statusImage,
            binding.closeButton,
            binding.progressBar,
            data.isOutcoming,
            data.status
        )

        // Bind file name
        titleText.text = data.fileName
        // Show the message time
        subtitleText.text = data.localDateTime?.value?.toKotlinLocalDateTime()?.formatTime()

        // Assign test tags
        binding.root.setViewTestTag(UiIdentifier.ChatBubble)
        titleText.setViewTestTag(CommonUiIdentifier.TextTitle)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ProgressItemBinding {
        // The row is inflated against parent for its layout params but not attached to it, because
        // the list adds the row itself.
        return ProgressItemBinding.inflate(inflater, parent, false)
    }
}
