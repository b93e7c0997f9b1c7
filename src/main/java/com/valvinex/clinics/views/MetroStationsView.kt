/*
 * A chip group that shows one MetroView for each entry in data, wrapped to content size with a
 * fixed end margin. Assigning data clears all children and builds them again, so the list order is
 * the display order. An empty list leaves the group empty.
 */
package com.valvinex.clinics.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.valvinex.base.extensions.dpToPxInt
import com.google.android.material.chip.ChipGroup
import ui.metro.MetroData
import ui.metro.MetroView

class MetroStationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ChipGroup(context, attrs, defStyle) {

    companion object {
        /**
         * Converted from dp once, when the companion is first used.
         */
        private val STATION_MARGIN_END = 8.dpToPxInt()
    }

    var data: List<MetroData> = emptyList()
        set(value) {
            field = value

            renderStations()
        }

    init {
        setPadding(1.dpToPxInt(), 0, 0, 0)
    }

    private fun renderStations() {
        // Without this, each new assignment would add its stations after the previous ones.
        removeAllViews()

        data.forEach { station ->
            MetroView(context).apply {
                this.data = station
            }.also {

                this.addView(it, ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.marginEnd = STATION_MARGIN_END
                })
            }
        }
    }
}
