/*
 * Renders an incoming chat message with its text, its time and a column of action buttons, one for
 * each widget. bindView styles the bubble through applyStyle, fills in the text and time, then
 * rebuilds the buttons in widgetsLayout from IncomingMessageWidgetsItemData.widgets. A button
 * click passes its widget to the data's onClick, and a long press on the row passes the message
 * text to the constructor's onLongClickListener. The two button shapes sit in the companion object
 * and are shared by every instance.
 */
package app.chat.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ButtonBinding
import app.binding.TwoTextLinearBinding
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.base.extensions.formatTime
import com.valvinex.chat.network.models.ButtonLinkWidget
import com.valvinex.chat.network.models.Widget
import com.valvinex.chat.screens.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.google.android.material.shape.ShapeAppearanceModel
import java.util.UUID
import kotlinx.datetime.toKotlinLocalDateTime
import navigation.actions2.Ids

/**
 * Displays widgets attached to an incoming message.
 *
 * Renders a stacked button for every widget; a widget click is forwarded
 * to [IncomingMessageWidgetsItemData.onClick].
 */
class IncomingMessageWidgetsItem(
    override val data: IncomingMessageWidgetsItemData,
    private val onLongClickListener: (String) -> Unit,
) : BindingItem<TwoTextLinearBinding>(), MessageStyle  {

    override val type: Int = Ids.incomingWidgets

    /**
     * Takes the upper 64 bits of the parsed localId, so localId must be a UUID string or
     * construction throws IllegalArgumentException; for example,
     * 00000000-0000-0001-0000-000000000000 gives 1.
     */
    override var identifier: Long = UUID.fromString(data.localId).mostSignificantBits



    override fun bindView(binding: TwoTextLinearBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // --- Resolve primary views ---
        val titleText = binding.messageText
        val subtitleText = binding.tvFooter
        val footerLayout = binding.layout

        // Apply outgoing or incoming message bubble style
        applyStyle(
            null,
            titleText,
            subtitleText,
            null,
            footerLayout,
            null,
            data.isOutcoming
        )

       binding.root.setOnLongClickListener(::onLongClick)
        titleText.text = data.text
        // Show the message time
        binding.tvFooter.text = data.localDateTime?.value?.toKotlinLocalDateTime()?.formatTime()
        // Clears the buttons left from an earlier bind of this recycled view; without this, each
        // rebind would append another full set.
        binding.widgetsLayout.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        data.widgets.forEachIndexed { index, widget ->
            val actionBinding = ButtonBinding.inflate(inflater, binding.widgetsLayout, true)
            // Only the last button gets the shape with the larger bottom-left corner. With three
            // widgets, index 2 gets lastWidgetShape and indexes 0 and 1 get regularShape. An empty
            // list adds no buttons.
            actionBinding.root.shapeAppearanceModel = if (index == data.widgets.lastIndex) {
                lastWidgetShape
            } else {
                regularShape
            }
            // Because this when is an expression, it must cover every Widget subtype, so a new
            // subtype needs its own branch here before the code compiles.
            actionBinding.root.text = when (widget) {
                is ButtonLinkWidget -> widget.body.text
            }
            actionBinding.root.setOnClickListener { onWidgetClick(widget, it) }
        }

        binding.root.setViewTestTag(UiIdentifier.ChatBubble)

        titleText.setViewTestTag(CommonUiIdentifier.Text)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): TwoTextLinearBinding {
        return TwoTextLinearBinding.inflate(inflater, parent, false)
    }

    /**
     * Long-press handler — passes the message text to [onLongClickListener].
     */
    private fun onLongClick(view: View): Boolean {
        onLongClickListener(data.text)
        // Returning true consumes the long press, so the view does not go on to treat it as a
        // click.
        return true
    }

    /**
     * Click handler for widget buttons.
     * Forwards the clicked [Widget] to the item data callback.
     */
    private fun onWidgetClick(widget: Widget, view: View) {
        data.onClick(widget)
    }

    companion object {
        const val MAX_WIDGETS = 8

        /** Shape of every widget except the last one */
        private val regularShape = ShapeAppearanceModel.builder()
            .setAllCornerSizes(2.dpToPxInt().toFloat())
            .build()

        /** Shape of the last widget */
        private val lastWidgetShape = ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(2.dpToPxInt().toFloat())
            .setTopRightCornerSize(2.dpToPxInt().toFloat())
            .setBottomRightCornerSize(2.dpToPxInt().toFloat())
            .setBottomLeftCornerSize(8.dpToPxInt().toFloat())
            .build()
    }
}
