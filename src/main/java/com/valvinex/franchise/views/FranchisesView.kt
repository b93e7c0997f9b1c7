/*
 * A custom FrameLayout that reads its XML attributes into a FranchisesStateHolder and draws that
 * holder's state with Compose inside the inflated binding. Callers fill the state through
 * setFranchises with a ResultBuilder block and clear it with refresh, while hasFranchises reports
 * emptiness as a Flow. Info and badge clicks from the content go to the view model.
 */
package com.valvinex.franchise.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valvinex.base.extensions.nonNullOrDefault
import com.valvinex.uiComponents.compose.theme.BdTheme
import androidx.compose.ui.unit.dp
import com.valvinex.base.extensions.pxToDp
import com.valvinex.franchise.views.FranchisesViewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FranchisesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val viewModel by viewModel<FranchisesViewModel>()
    private var showTitle2: Boolean = false
    private var showInfoIcon: Boolean = false
    private var showFreeService: Boolean = false
    private var title: String = ""
    private val binding = FranchisesViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * readAttributes also assigns showTitle2, showFreeService, showInfoIcon and title, so it must
     * run after their initializers above; declared earlier, those defaults would overwrite the
     * values read.
     */
    private val stateHolder: FranchisesStateHolder = readAttributes(context, attrs, defStyle)

    /**
     * Negates isEmpty; for a null state the value comes from nonNullOrDefault(true).
     */
    val hasFranchises: Flow<Boolean> get() = stateHolder.state.map { !(it?.isEmpty).nonNullOrDefault(true) }

    init {
        // In the layout editor only sample data is set and render is skipped.
        if (isInEditMode) {
            // Sample data for the layout editor
            setFranchises {
                addFranchise(FranchiseType.Polyclinic, 1)
            }
        } else {
            render()
        }
    }

    /**
     * Leaving the body empty, without calling super, is what stops the propagation.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        // Keeps the pressed state from propagating to children
    }

    fun refresh() {
        stateHolder.resetState()
    }

    fun setFranchises(block: FranchisesStateHolder.ResultBuilder.() -> Unit) {
        stateHolder.update(block)
    }

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ): FranchisesStateHolder {
        // The styleable array is recycled before the holder is built; showInfoIcon and title stay
        // in view fields and reach the content only in render.
        context.obtainStyledAttributes(attrs, R.styleable.FranchisesView, defStyle, 0).run {
            showTitle2 = getBoolean(R.styleable.FranchisesView_showTitle2, false)
            showFreeService = getBoolean(R.styleable.FranchisesView_showFreeService, false)
            val showTitle = getBoolean(R.styleable.FranchisesView_showTitle, true)
            showInfoIcon = getBoolean(R.styleable.FranchisesView_showInfoIcon, false)
            val showHeader = getBoolean(R.styleable.FranchisesView_showHeader, false)
            title = getString(R.styleable.FranchisesView_title)
                .nonNullOrDefault(context.getString(R.string.franchises_title))
            val showFreeBadge = getBoolean(R.styleable.FranchisesView_showFreeBadge, false)
            // Converts the pixel offset to dp via pxToDp, then wraps it as Dp; the default is 0.
            val horizontalPadding = getDimensionPixelOffset(R.styleable.FranchisesView_horizontalPadding, 0).pxToDp().dp
            recycle()
            return FranchisesStateHolder(
                showHeader,
                showFreeBadge,
                showTitle2,
                showFreeService,
                showTitle,
                horizontalPadding,
            )
        }
    }

    private fun render() {
        binding.composeView.setContent {
            // Recomposes on each new state while the lifecycle allows collection.
            val state by stateHolder.state.collectAsStateWithLifecycle()
            BdTheme {
                // A badge click while state is null does nothing.
                FranchisesViewContent(
                    state,
                    title,
                    showTitle2,
                    showInfoIcon,
                    showFreeService,
                    viewModel::showFranchiseInfo,
                    viewModel::showFreeServiceInfo,
                ) { badge ->
                    // as the compose FranchisesView binds a badge: with the service, time and screen of the state
                    state?.let { viewModel.openFranchiseBadge(badge, it.serviceUuid, it.visitDateTime, it.analyticScreenName) }
                }
            }
        }
    }
}
