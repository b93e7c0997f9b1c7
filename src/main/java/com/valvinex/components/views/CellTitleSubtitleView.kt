/*
 * Cell view with a title, an optional subtitle and an optional chevron, configured from styled
 * attributes at construction. Each property setter stores its value and updates the matching bound
 * view at once. setTextColor recolors both texts from theme attributes.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import app.binding2.CellTitleSubtitleBinding
import app.navigation.actions.ColorResources
import app.navigation.actions.DimenResources
import app.navigation.actions.ResourceIds
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.getDimensionOffset
import com.valvinex.utils.extensions.setThemeBackground

class CellTitleSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutWithDivider(context, attrs, defStyleAttr) {

    /**
     * Must stay declared before init, because the setters called there use the bound views.
     */
    private val binding = CellTitleSubtitleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The null initializers set backing fields without running setters, so the views keep their
     * layout defaults until init assigns them.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.titleTextview.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            // Null hides the subtitle with GONE; an empty string still shows it.
            binding.subTitleTextview.visibility = if (value != null) View.VISIBLE else View.GONE
            binding.subTitleTextview.text = value
        }

    /**
     * Defaults to true both here and in the attribute read, so the chevron shows unless turned
     * off.
     */
    var showShevron: Boolean = true
        set(value) {
            field = value
            binding.shevron.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Given a theme attribute, title and subtitle share that color; null restores primary for the
     * title and secondary for the subtitle. init never calls this, so text colors start from the
     * layout.
     */
    fun setTextColor(@AttrRes textColorThemeAttr: Int?) {
        if (textColorThemeAttr != null) {
            binding.titleTextview.setTextColor(context.resolveColorAttr(textColorThemeAttr))
            binding.subTitleTextview.setTextColor(context.resolveColorAttr(textColorThemeAttr))
        } else {
            binding.titleTextview.setTextColor(context.resolveColorAttr(ColorResources.primaryTextColor))
            binding.subTitleTextview.setTextColor(context.resolveColorAttr(ColorResources.secondaryTextColor))
        }
    }

    init {
        // Padding comes from a dimension resource, unlike the checkable cell, which uses the
        // border width.
        val horizontalPadding = context.getDimensionOffset(DimenResources.horizontalPadding)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        setThemeBackground()
        val a = context.obtainStyledAttributes(attrs, ResourceIds.cellStyleable, defStyleAttr, 0)
        title = a.getString(ResourceIds.cellTitle)
        subtitle = a.getString(ResourceIds.cellSubtitle)
        showShevron = a.getBoolean(ResourceIds.cellShowShevron, true)
        a.recycle()

        binding.titleTextview.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.subTitleTextview.setViewTestTag(CommonUiIdentifier.TextSubtitle)
    }

}
