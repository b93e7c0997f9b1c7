/*
 * Shows a header with a title, an optional description and a "show all" area that has a counter.
 * Each public property writes its value straight into the inflated views, and description and
 * showAllCounter also decide whether their views are visible. In init, title and description are
 * read from XML attributes through the same setters, so those rules hold for values set in layouts
 * too. A click on the "show all" area calls onShowAllClick.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.PrimaryHeaderBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.formatBadgeCount
import app.navigation.actions.ResourceIds

class PrimaryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding =
        PrimaryHeaderBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
        }

    var description: String? = null
        set(value) {
            field = value
            binding.description.text = value
            // The description view is shown only for text that is not null or blank.
            binding.description.isVisible = !value.isNullOrBlank()
        }

    /**
     * The field starts at 0 without running the setter. Until a value is assigned, the "show all"
     * area keeps the visibility its layout gives it.
     */
    var showAllCounter: Int = 0
        set(value) {
            field = value
            // The area appears only for counts of 2 or more. For example, 1 hides it and 2 shows
            // it.
            binding.showAll.isVisible = value > 1
            binding.showAllCounter.text = value.formatBadgeCount()
        }

    var showAllText: String? = null
        set(value) {
            field = value
            binding.showAllText.text = value
        }

    /**
     * The listener is read when the click happens, so it can be set or replaced at any time after
     * construction.
     */
    var onShowAllClick: (() -> Unit)? = null

    init {
        context.obtainStyledAttributes(
            attrs, ResourceIds.PrimaryHeaderView, defStyle, 0
        ).apply {
            title = getString(ResourceIds.PrimaryHeaderView_title)
            description = getString(ResourceIds.PrimaryHeaderView_description)
            // The typed array is recycled after both strings have been read from it.
            recycle()
        }

        binding.showAll.setOnClickListener { handleShowAllClick(this) }

        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.description.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.showAllText.setViewTestTag(CommonUiIdentifier.ShowAll)
        binding.showAllCounter.setViewTestTag(CommonUiIdentifier.ShowAllCounter)
    }

    companion object {
        private fun handleShowAllClick(view: PrimaryHeaderView) {
            view.onShowAllClick?.invoke()
        }
    }
}
