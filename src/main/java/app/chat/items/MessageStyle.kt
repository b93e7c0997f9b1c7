/*
 * Styles a chat bubble's views for the outgoing or incoming side, and sets the delivery-status
 * icons. applyStyle has one mirrored branch per direction, covering background, text and icon
 * colors, frame bias, padding, and image shape and placeholder. updateStatusIndicators then
 * switches the error icon, check mark and draft badge according to the MessageStatus. Both are
 * default methods, so an implementer passes its own views and null for any it lacks.
 */
package app.chat.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.chat.network.models.MessageStatus
import com.valvinex.utils.extensions.getTintedDrawable
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import navigation.actions2.Attrs
import navigation.actions2.Drawables
import navigation.actions2.Styles

internal interface MessageStyle {

    /**
     * Every view except layout may be null and is then skipped. Colors are resolved from theme
     * attributes through each view's own context, so the result follows the theme that view was
     * inflated with.
     */
    fun applyStyle(
        clMessageFrame: ViewGroup?,
        messageText: TextView? = null,
        messageIcon: TextView? = null,
        messageIconImage: ImageView? = null,
        layout: ViewGroup,
        messageImage: ShapeableImageView? = null,
        isOutgoing: Boolean,
        isTextOnly: Boolean = false
    ) {
        if (isOutgoing) {
            clMessageFrame?.setBackgroundResource(Drawables.bgMessageOutgoing)
            messageText?.let { text ->
                val context = text.context
                text.setTextColor(context.resolveColorAttr(Attrs.outgoingTextColor))
                text.setLinkTextColor(context.resolveColorAttr(Attrs.outgoingTextColor))
                text.setHighlightColor(context.resolveColorAttr(Attrs.outgoingHighlightColor))
            }
            messageIcon?.let { it.setTextColor(it.context.resolveColorAttr(Attrs.outgoingTextColor)) }
            messageIconImage?.setImageTintList(messageIconImage.context?.resolveColorStateListAttr(Attrs.outgoingTextColor))
            clMessageFrame?.let { frame ->
                val params = frame.layoutParams as ConstraintLayout.LayoutParams
                // A bias of 1 pushes the bubble to the right edge. The incoming branch uses 0 for
                // the left edge.
                params.horizontalBias = 1f
                frame.layoutParams = params
            }
            // Outgoing rows get 48 dp on the left and 16 dp on the right, leaving a gap on the
            // side away from the bubble. Only horizontal padding changes; top and bottom are kept
            // as they are.
            layout.setPadding(
                48.dpToPxInt(), layout.paddingTop, 16.dpToPxInt(), layout.paddingBottom
            )
            messageImage?.let {
                it.shapeAppearanceModel = ShapeAppearanceModel.builder(
                    it.context,
                    Styles.shapeOutgoingMessage,
                    0
                ).build()
            }
            // When isTextOnly is true, the shape is still applied but the image keeps whatever
            // drawable it already had.
            if (!isTextOnly) {
                messageImage?.setImageDrawable(layout.context.getTintedDrawable(Drawables.icMessageImage, Attrs.outgoingTextColor))
            }
        } else {
            clMessageFrame?.setBackgroundResource(Drawables.bgMessageIncoming)
            messageText?.let { text ->
                val context = text.context
                text.setTextColor(context.resolveColorAttr(Attrs.incomingTextColor))
                text.setLinkTextColor(context.resolveColorAttr(Attrs.incomingLinkColor))
                text.setHighlightColor(context.resolveColorAttr(Attrs.incomingHighlightColor))
            }
            messageIcon?.let { it.setTextColor(it.context.resolveColorAttr(Attrs.incomingSecondaryColor)) }
            messageIconImage?.setImageTintList(messageIconImage.context?.resolveColorStateListAttr(Attrs.incomingSecondaryColor))
            clMessageFrame?.let { frame ->
                val params = frame.layoutParams as ConstraintLayout.LayoutParams
                params.horizontalBias = 0f
                frame.layoutParams = params
            }
            layout.setPadding(
                16.dpToPxInt(), layout.paddingTop, 48.dpToPxInt(), layout.paddingBottom
            )
            messageImage?.let {
                it.shapeAppearanceModel = ShapeAppearanceModel.builder(
                    it.context,
                    Styles.shapeIncomingMessage,
                    0
                ).build()
            }
            if (!isTextOnly) {
                messageImage?.setImageDrawable(layout.context.getTintedDrawable(Drawables.icMessageImage, Attrs.incomingSecondaryColor))
            }
        }
    }

    fun updateStatusIndicators(
        ivCheckMark: ImageView?,
        ivError: ImageView?,
        draftBadgeTextView: View?,
        isMyMessage: Boolean,
        status: MessageStatus?
    ) {
        // The error icon depends only on status, so it shows for error_sending or failed even when
        // isMyMessage is false. A null status hides it.
        ivError?.visibility =
            if (status == MessageStatus.error_sending || status == MessageStatus.failed) View.VISIBLE else View.GONE
        // The check mark is visible for every own message. The when below only picks its image,
        // and on failure it clears the image so the view stays visible but empty beside the error
        // icon.
        ivCheckMark?.visibility = if (isMyMessage) View.VISIBLE else View.GONE
        if (isMyMessage) {
            when (status) {
                MessageStatus.draft -> ivCheckMark?.setImageResource(Drawables.icCheckMarkDraft)
                MessageStatus.error_sending, MessageStatus.failed -> ivCheckMark?.setImageDrawable(null)
                else -> ivCheckMark?.setImageResource(Drawables.icCheckMark)
            }
        }
        // the draft badge is shown only on own messages that are still drafts
        draftBadgeTextView?.visibility =
            if (isMyMessage && status == MessageStatus.draft) View.VISIBLE else View.GONE
    }
}
