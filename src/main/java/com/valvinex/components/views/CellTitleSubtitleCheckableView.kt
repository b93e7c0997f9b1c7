/*
 * Cell view showing a title, an optional subtitle and a check mark, implementing Checkable. The
 * checked state lives in a private flag that applyChecked updates together with the check mark's
 * visibility, and toggle and setChecked both go through it. Title, subtitle, checked state and
 * text color are read from styled attributes at construction.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import app.binding2.CellTitleSubtitleCheckableBinding
import app.navigation.actions.ColorResources
import app.navigation.actions.ResourceIds
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.getBorderWidth
import com.valvinex.utils.extensions.setThemeBackground

class CellTitleSubtitleCheckableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayoutWithDivider(context, attrs, defStyleAttr), Checkable {

    /**
     * Must stay declared before init, because the setters called there use the bound views.
     */
    private val binding = CellTitleSubtitleCheckableBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The null initializers set backing fields without running setters, so the views keep their
     * layout defaults until init assigns them.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.titleTextview.text = value
        }

    /**
     * Null hides the subtitle with GONE; any non-null string, even an empty one, shows it.
     */
    var subtitle: String? = null
        set(value) {
            field = value
            binding.subTitleTextview.visibility = if (value != null) View.VISIBLE else View.GONE
            binding.subTitleTextview.text = value
        }

    /**
     * Read by isChecked and written only through applyChecked.
     */
    private var checked = false
    override fun toggle() {
        // Assigning the isChecked property calls setChecked with the inverted value.
        isChecked = !isChecked
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(isChecked: Boolean) {
        applyChecked(isChecked)
    }

    init {
        // The horizontal padding equals the border width on both sides.
        setPadding(context.getBorderWidth(), 0, context.getBorderWidth(), 0)
        setThemeBackground()
        val a = context.obtainStyledAttributes(attrs, ResourceIds.checkableStyleable, defStyleAttr, 0)
        title = a.getString(ResourceIds.checkableTitle)
        subtitle = a.getString(ResourceIds.checkableSubtitle)
        applyChecked(a.getBoolean(ResourceIds.checkableChecked, false))
        // Falls back to the theme's primary text color; the same color goes to both title and
        // subtitle.
        val color = a.getColor(ResourceIds.checkableTextColor, context.resolveColorAttr(ColorResources.primaryTextColor))
        binding.titleTextview.setTextColor(color)
        binding.subTitleTextview.setTextColor(color)
        a.recycle()

        binding.checkMark.setViewTestTag(CommonUiIdentifier.IconCheckMark)
        binding.titleTextview.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.subTitleTextview.setViewTestTag(CommonUiIdentifier.TextSubtitle)

    }

    private fun applyChecked(isChecked: Boolean) {
        checked = isChecked
        // INVISIBLE keeps the mark's space in layout when unchecked, unlike the subtitle, which
        // uses GONE.
        binding.checkMark.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
    }
}
