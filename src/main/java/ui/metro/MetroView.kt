/*
 * Shows a horizontal row of round coloured dots, one per line colour, followed by a name. Setting
 * data redraws everything: the dots are rebuilt from scratch and the title text is replaced. The
 * view therefore keeps no state beyond the current MetroData.
 */
package ui.metro

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import databinding.MetroBinding
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag

/**
 * Custom View implementation representing a visual display of metro lines.
 * This View renders the metro line colors in horizontal layout along with the metro name.
 */
class MetroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = MetroBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Metro data to be displayed.
     * When set, triggers a refresh of the View.
     */
    var data: MetroData? = null
        set(value) {
            // Any assignment, even of the same value, triggers a full redraw; null clears both the
            // dots and the title.
            field = value
            refresh()
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    private fun refresh() {
        renderDots()
        renderTitle()
    }

    private fun renderDots() {
        // Null data or an empty colour list gives no dots. Each colour int tints its own oval
        // drawable.
        val dots = data?.colors.orEmpty().map { color ->
            View(context).apply {
                background = ShapeDrawable(OvalShape()).apply {
                    setTint(color)
                }
            }
        }

        // Old dots are removed first, so repeated assignments don't pile up views.
        binding.dots.removeAllViews()

        dots.forEachIndexed { i, view ->
            val layoutParams = ViewGroup.MarginLayoutParams(
                DOT_SIZE_PX,
                DOT_SIZE_PX
            )
            // Spacing goes only between dots. With three colours, the first two get a 2dp end
            // margin and the last gets none, so the row is 3×8 + 2×2 = 28dp wide.
            if (i != dots.lastIndex) {
                layoutParams.marginEnd = DOT_SPACING_PX
            }
            binding.dots.addView(view, layoutParams)
        }
    }

    private fun renderTitle() {
        binding.title.text = data?.name
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
    }

    companion object {

        /**
         * Computed once when the companion is initialized, then reused for every dot.
         */
        private val DOT_SPACING_PX = 2.dpToPxInt()
        private val DOT_SIZE_PX = 8.dpToPxInt()
    }
}
