/*
 * Binds one promo card of the horizontal carousel: darkening overlay, title, background image,
 * click callback and test tags. When the card is recycled, it clears the image and the click
 * listener again.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.loader.clearImage
import app.image.loader.loadGlideImage
import app.ui.bindings.CardBinding
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.mainScreen.screens.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag

class PromoAdapterDelegate(
    private val onClickAction: (PromoItem) -> Unit,
) : AdapterDelegate<PromoItem, CardBinding>() {

    override val itemClass: Class<*> = PromoItem::class.java

    override fun onCreateViewHolder(parent: ViewGroup): CardBinding {
        return CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onBindWithPayloads(
        item: PromoItem,
        binding: CardBinding,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // The overlay is shown only for darkened promotions; the else branch resets a reused card.
        binding.darkening.visibility = if (item.data.is_darkened) View.VISIBLE else View.GONE
        binding.title
            .apply {
                setText(item.data.link_title)
                // Set on every bind so the title shows whatever the layout's default visibility
                // is.
                visibility = View.VISIBLE
            }
        val image = item.data.image_background
        val imageView = binding.image
        // With no image the view is cleared, so a reused card never keeps the previous promo's
        // picture.
        if (image == null) {
            imageView.clearImage()
        } else {
            imageView.loadGlideImage(image)
        }
        // The listener captures this bind's item; onViewRecycled removes it.
        binding.root.setOnClickListener { onClickAction.invoke(item) }

        binding.root.setViewTestTag(UiIdentifier.Story)
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.image.setViewTestTag(CommonUiIdentifier.Image)
    }

    override fun onViewRecycled(binding: CardBinding, position: Int) {
        binding.image.clearImage()
        binding.root.setOnClickListener(null)
    }
}
