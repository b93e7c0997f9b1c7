/*
 * Shows a single title line whose text comes from an XML attribute or the title property. Its
 * color comes from a theme attribute.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.SingleTextBinding
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import app.navigation.actions.ColorResources
import app.navigation.actions.ResourceIds

class SecondaryHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = SingleTextBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    /**
     * This holds a theme attribute id, which is resolved against the context when it is set.
     */
    var textColor: Int? = null
        set(value) {
            field = value
            // A null value resets the color to the theme's textPrimary, so clearing it restores
            // the default and does not keep the last color.
            value?.let {
                binding.title.setTextColor(context.resolveColorAttr(it))
            } ?: binding.title.setTextColor(
                context.resolveColorAttr(ColorResources.textPrimary)
            )
        }

    init {
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        // The title is read through its setter, so an XML value reaches the text view. A missing
        // attribute sets the title to null.
        context.obtainStyledAttributes(attrs, ResourceIds.SecondaryHeaderView, defStyle, 0).apply {
            title = getString(ResourceIds.SecondaryHeaderView_title)
            recycle()
        }
    }
}
