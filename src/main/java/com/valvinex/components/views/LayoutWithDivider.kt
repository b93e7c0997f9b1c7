/*
 * Inflates a layout with a divider into this ConstraintLayout, then reads styled attributes that
 * decide whether the divider shows and how far it is inset from the left. The showBottomDivider
 * setter is the only place that syncs the flag to the divider, so setting it in code works the
 * same way as the XML attribute.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import app.binding2.LayoutWithDividerBinding
import app.navigation.actions.ResourceIds

open class LayoutWithDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutWithDividerBinding.inflate(LayoutInflater.from(context), this)

    var showBottomDivider: Boolean = true
        set(value) {
            field = value
            // Uses isInvisible rather than gone, so a hidden divider still keeps its space in the
            // layout.
            binding.divider.isInvisible = value.not()
        }

    init {
        context.obtainStyledAttributes(attrs, ResourceIds.LayoutWithDivider, defStyleAttr, 0).apply {
            showBottomDivider = getBoolean(ResourceIds.LayoutWithDivider_showBottomDivider, true)
            binding.divider.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // With no dividerLeftMargin attribute, the left margin is reset to 0 px.
                leftMargin = getDimensionPixelOffset(ResourceIds.LayoutWithDivider_dividerLeftMargin, 0)
            }
            recycle()
        }
    }
}
