/*
 * A ConstraintLayout row that inflates an icon, title and subtitle layout into itself and exposes
 * three properties whose setters push each value straight into its bound view. The init block sets
 * the minimum height, then reads the same three values from XML attributes, so each setter runs
 * once during construction and can be reassigned later. Setting subtitle or icon to null hides
 * that view.
 */
package com.valvinex.cynoTro.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import binding2.IconRowBinding
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import cynotro.R

internal class PerkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = IconRowBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            // A null title clears the text but leaves the view visible, unlike subtitle and icon.
            binding.titleTextview.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.subTitleTextview.isGone = value == null
            binding.subTitleTextview.text = value
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.iconView.setImageDrawable(value)
            binding.iconView.isGone = value == null
        }

    init {
        // The right side is the companion's value in pixels, not this view's own minHeight
        // property.
        minHeight = PerkView.minHeight

        context
            .obtainStyledAttributes(attrs, R.styleable.PerkView, defStyle, 0)
            .apply {
                title = getString(R.styleable.PerkView_title)
                subtitle = getString(R.styleable.PerkView_subtitle)
                icon = getDrawable(R.styleable.PerkView_icon)

                // The typed array is released here and must not be read after this call.
                recycle()
            }

        binding.titleTextview.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.subTitleTextview.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.iconView.setViewTestTag(CommonUiIdentifier.Icon)
    }

    companion object {
        private val minHeight = 64.dpToPxInt()
    }
}
