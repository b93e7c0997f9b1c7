/*
 * Binds one Product to a card view: the title, an optional description, a paid or button badge, a
 * background colour and an optional background image loaded with Glide. The image is cleared again
 * on unbind.
 */
package com.valvinex.features.galviVex.screens.products

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.image.loader.clearImage
import app.image.loader.loadGlideImage
import app.galvivex.Product
import binding.CardItemBinding
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.utils.extensions.parseColorOrNull
import resources.Colors
import resources.Ids
import resources.Strings

class ProductItem(
    override val data: Product
) : BindingItem<CardItemBinding>() {

    /**
     * Derived from the product's hashCode, so two products that hash equal get the same
     * identifier.
     */
    override var identifier = data.hashCode().toLong()

    override fun bindView(binding: CardItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.footerText.text = data.title

        // Hidden for null, empty or whitespace-only descriptions; the text is still assigned.
        binding.description.isGone = data.description.isNullOrBlank()
        binding.description.text = data.description

        with(binding.subtitleText) {
            // Paid products get an accent badge with onAccent text and the paid label. Unpaid
            // products swap the two colours and show the product's button text.
            if (data.isPaid) {
                backgroundTintList =
                    context.resolveColorStateListAttr(Colors.accent)
                setTextColor(context.resolveColorAttr(Colors.onAccent))
                text = context.getString(Strings.paid)
            } else {
                backgroundTintList =
                    context.resolveColorStateListAttr(Colors.onAccent)
                setTextColor(context.resolveColorAttr(Colors.accent))
                text = data.buttonText
            }
        }

        // Falls back to the placeholder colour when the colour is null or parseColorOrNull cannot
        // parse it.
        binding.container.setBackgroundColor(
            data.backgroundColor?.parseColorOrNull()
                ?: binding.container.context.resolveColorAttr(Colors.placeholder)
        )

        // Made invisible rather than gone, so the image keeps its layout space when there is no
        // URL.
        binding.image.isInvisible = data.backgroundImage == null
        data.backgroundImage
            ?.let {
                binding.image.loadGlideImage(url = it)
            }
            ?: run {
                // The placeholder colour is used whenever there is no valid background colour,
                // including here when there is no image either.
                if (data.backgroundColor == null) binding.container.setBackgroundColor(
                    binding.container.context.resolveColorAttr(
                        Colors.placeholder
                    )
                )
            }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CardItemBinding {
        // The parent must not be null; a null parent throws before inflation.
        return CardItemBinding.inflate(inflater, parent!!, false)
    }

    override fun unbindView(binding: CardItemBinding) {
        // Cleared before the base unbind so that a recycled view does not keep showing this
        // product's image.
        binding.image.clearImage()
        super.unbindView(binding)
    }

    override val type: Int
        get() = Ids.productItem
}
