/*
 * Renders an image message in either direction, with the first image of the data, the message time
 * and the delivery status. bindView styles the footer and the image through applyStyle and updates
 * the status views from data.status. It then sets the bubble background for the message's
 * direction, starts loading the image and writes the time. unbindView calls clearImage on the
 * image view when the row is released, pairing the load made in bindView.
 */
package app.chat.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ShapeImageItemBinding
import app.image.loader.clearImage
import app.image.loader.loadGlideImage
import com.valvinex.base.extensions.formatTime
import com.valvinex.chat.screens.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import java.util.UUID
import kotlinx.datetime.toKotlinLocalDateTime
import navigation.actions2.ChatDrawables
import navigation.actions2.Ids

/**
 * Displays a message containing images.
 *
 * Shows the first image of the message together with the delivery status
 * and the message time.
 */
class MessageImageItem(
    override val data: MessageImageItemData,
) : BindingItem<ShapeImageItemBinding>(), MessageStyle {

    override val type: Int = Ids.messageImage

    override var identifier: Long = UUID.fromString(data.localId).mostSignificantBits




    override fun bindView(binding: ShapeImageItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // --- Resolve primary views ---
        // Footer layout of the bubble
        val footerLayout = binding.layout

        // isTextOnly is true whenever the bind carries payloads, as a partial update does, and
        // false on a full bind with an empty payload list.
        applyStyle(
            null,
            null,
            null,
            null,
            footerLayout,
            binding.messageImage,
            data.isOutcoming,
            isTextOnly = payloads.isNotEmpty()
        )

        updateStatusIndicators (
            binding.statusImage,
            binding.closeButton,
            binding.progressBar,
            data.isOutcoming,
            data.status
        )

        // Select bubble background resource based on message direction
        if (data.isOutcoming) {
            // A background is set for each direction, so a recycled row never keeps the other
            // side's bubble.
            binding.itemLayout.setBackgroundResource(ChatDrawables.outgoingBubble)
        } else {
            binding.itemLayout.setBackgroundResource(ChatDrawables.incomingBubble)
        }

        // Only the first image is loaded, from its thumborUrl with overrideSize 600; an empty
        // images list skips loading.
        val imageEntity = data.images.firstOrNull()
        imageEntity?.let { image ->
            binding.messageImage.loadGlideImage(
                url = image.thumborUrl,
                overrideSize = 600,

            )
        }
        // titleText receives the formatted time; a null localDateTime or value sets null, which
        // leaves the text empty.
        binding.titleText.text = data.localDateTime?.value?.toKotlinLocalDateTime()?.formatTime()

        binding.root.setViewTestTag(UiIdentifier.ChatBubble)

        binding.messageImage.setViewTestTag(CommonUiIdentifier.Image)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ShapeImageItemBinding {
        return ShapeImageItemBinding.inflate(inflater, parent, false)
    }

    override fun unbindView(binding: ShapeImageItemBinding) {
        binding.messageImage.clearImage()
    }

    companion object {
        const val MAX_IMAGES = 8
    }
}
