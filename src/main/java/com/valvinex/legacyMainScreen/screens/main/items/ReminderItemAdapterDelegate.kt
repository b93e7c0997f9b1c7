/*
 * Binds a reminder card: title, formatted subtitle, themed background, optional text tint, and an
 * action button that reports the item's data to the click callback. The root test tag depends on
 * whether the item's stableId equals one of two widget view ids. Recycling clears the texts and
 * the button listener.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.bindings.ActionCardBinding
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.components.extensions.viewContext
import com.valvinex.mainScreen.screens.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag

internal class ReminderItemAdapterDelegate(
    private val onClickAction: (ReminderItemData) -> Unit,
) : AdapterDelegate<ReminderItem, ActionCardBinding>() {

    override val itemClass: Class<*> = ReminderItem::class.java

    override fun onCreateViewHolder(parent: ViewGroup): ActionCardBinding {
        return ActionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onBindWithPayloads(
        item: ReminderItem,
        binding: ActionCardBinding,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        binding.title.setText(item.data.title)
        // The subtitle resource is a format string; DefaultLabels.label fills its first
        // placeholder.
        binding.subtitle.text =
            binding.viewContext.resources.getString(
                item.data.subtitle,
                DefaultLabels.label,
            )
        // backgroundColorAttr is a theme attribute, resolved against the view's context before
        // use.
        binding.card.setCardBackgroundColor(
            binding.viewContext.resolveColorAttr(item.data.backgroundColorAttr),
        )

        // Tint is applied only when an attribute is given and resolves to a color state list;
        // otherwise the title and subtitle colors are left as they are.
        item.data.textAndIconTint?.let {
            val colorStateList = binding.viewContext.resolveColorStateListAttr(it)
            if (colorStateList != null) {
                binding.title.setTextColor(colorStateList)
                binding.subtitle.setTextColor(colorStateList)
            }
        }
        binding.button
            .apply {
                setText(item.data.button)
                setOnClickListener {
                    onClickAction.invoke(item.data)
                }
            }

        // stableId is the data's identifier, so passing R.id.bankCardWidget or R.id.debtWidget as
        // identifier selects the matching widget tag; any other id leaves the root tag unchanged.
        when (item.stableId) {
            com.valvinex.R.id.bankCardWidget.toLong() -> binding.root.setViewTestTag(UiIdentifier.WidgetBankCard)
            com.valvinex.R.id.debtWidget.toLong() -> binding.root.setViewTestTag(UiIdentifier.WidgetDebt)
            else -> Unit
        }

        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.subtitle.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.button.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }

    override fun onViewRecycled(binding: ActionCardBinding, position: Int) {
        binding.title.text = null
        binding.subtitle.text = null
        binding.button.setOnClickListener(null)
    }
}
