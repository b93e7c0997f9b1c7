/*
 * Shows one placeholder state over a screen: loading, empty, filtered-empty, error, retry, or
 * hidden while content is present. The states come from flows given to bind. Defaults for the
 * empty state are read once from XML attributes in init: the icon, texts, button colours and how
 * hiding is done. bind reduces four flows to one state and collects it under a lifecycle owner,
 * waiting 200 ms before any non-loading state. applyState then routes the state to one method that
 * sets the visibility and content of the inflated layout and of optional caller-supplied empty and
 * loading views.
 */
package com.valvinex.components.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding2.ButtonImageComposeBinding
import app.navigation.actions.DrawableRes
import app.navigation.actions.ResourceIds
import app.navigation.actions.StringRes
import com.valvinex.ApiResult
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.collectLatestOnCreated
import com.valvinex.utils.extensions.getDrawableAttr
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Button listeners read these callbacks only when clicked, so they can be set before or after
     * bind; null makes the click do nothing.
     */
    var onFilterResetClick: (() -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null
    var onEmptyButtonClick: (() -> Unit)? = null

    /**
     * Inflated once with this view as parent; every state method below changes only these children
     * and the views passed in.
     */
    private val binding = ButtonImageComposeBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Filled from XML in init, but showEmpty reads them each time it runs, so code can change them
     * before the empty state is shown.
     */
    var emptyIcon: Drawable? = null
    var emptyTitle: String? = null
    var emptySubtitle: String? = null
    var emptyButtonText: String? = null
    var emptyButtonBackgroundColor: Int? = null
    var emptyButtonTextColor: Int? = null
    /**
     * When true, the content state hides the layout with GONE, so it takes no space, instead of
     * INVISIBLE.
     */
    private var goneWhenHidden = false

    init {
        background =
            context.getDrawableAttr(android.R.attr.colorBackground)

        context.obtainStyledAttributes(
            attrs,
            ResourceIds.RecyclerStateView,
            0,
            0
        ).run {
            emptyIcon = getDrawable(
                ResourceIds.RecyclerStateView_emptyIcon
            )
            emptyTitle = getString(
                ResourceIds.RecyclerStateView_emptyTitle
            )
            emptySubtitle = getString(
                ResourceIds.RecyclerStateView_emptySubtitle
            )
            emptyButtonText = getString(
                ResourceIds.RecyclerStateView_emptyButtonText
            )
            // A default of 0 plus takeIf turns both a missing attribute and an explicit colour of
            // 0 into null, and showEmpty then keeps the button's own colour.
            emptyButtonBackgroundColor = getColor(
                ResourceIds.RecyclerStateView_emptyButtonBackgroundColor,
                0
            ).takeIf { it != 0 }
            emptyButtonTextColor = getColor(
                ResourceIds.RecyclerStateView_emptyButtonTextColor,
                0
            ).takeIf { it != 0 }

            goneWhenHidden = getBoolean(
                ResourceIds.RecyclerStateView_goneWhenHidden,
                false
            )

            // Called only after every attribute is read, because the typed array must not be used
            // after recycling.
            recycle()
        }

        // The loading area is a compose view, and its content is set once here; later code only
        // toggles its visibility.
        binding.loading.setContent(StateViewComposables.themeContent)
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        emptyState: Flow<Boolean?> = flowOf(false),
        filter: Flow<String> = flowOf(""),
        error: Flow<ApiResult.Error?> = flowOf(null),
        customEmptyView: View? = null,
        loading: Flow<Boolean> = flowOf(false),
        customLoadingView: View? = null,
        showProgress: Boolean = false
    ) {
        // Everything stays hidden until combine has a value from all four flows and the first
        // state is applied.
        binding.root.visibility = INVISIBLE
        customEmptyView?.visibility = INVISIBLE
        customLoadingView?.visibility = INVISIBLE

        // This only sets the starting visibility; showLoading makes the loading view visible
        // anyway when no custom loading view is given.
        binding.loading.visibility = if (showProgress) VISIBLE else GONE


        // The first matching branch wins. For example, an error with isNetworkAvailable false
        // gives RetryState before the ErrorState branch is checked. A filter of "abc" with isEmpty
        // true gives FilterEmptyState, while a blank filter such as "  " falls through to
        // EmptyState.
        val states = combine(
            emptyState,
            filter,
            error,
            loading
        ) { isEmpty, filter, error, loading ->
            when {
                // isEmpty != false also matches null, so loading with an unknown emptiness shows
                // the loader. Loading while isEmpty is false falls through to the later branches,
                // and the content stays visible.
                isEmpty != false && loading -> LoadingState
                error?.isNetworkAvailable == false -> RetryState
                error != null -> ErrorState(error)
                filter.isNotBlank() && isEmpty == true -> FilterEmptyState
                isEmpty == true -> EmptyState
                else -> ContentState
            }
        }

        // Because collection is latest-only, a new state cancels a pending delay. For example,
        // EmptyState followed 100 ms later by LoadingState means the empty state is never applied.
        states.collectLatestOnCreated(lifecycleOwner) { state ->
            // Every state except loading is applied after a short delay
            if (state != LoadingState) {
                delay(timeMillis = 200)
            }

            applyState(
                state = state,
                customEmptyView = customEmptyView,
                customLoadingView = customLoadingView
            )
        }
        // Test tags are set on every bind call, after collection has been started.
        binding.image.setViewTestTag(CommonUiIdentifier.Image)
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.subtitle.setViewTestTag(CommonUiIdentifier.TextSubtitle)

        // The button gets this tag no matter which state later changes its text and listener.
        binding.button.setViewTestTag(CommonUiIdentifier.ButtonResetFilters)
    }

    /**
     * Public, so callers can show the retry state without a flow. Each call replaces the button
     * listener with one that calls onRetryClick.
     */
    fun showRetry(
        customEmptyView: View? = null,
        customLoadingView: View? = null
    ) {
        customEmptyView?.visibility =
            INVISIBLE
        binding.root.visibility =
            VISIBLE
        binding.button.visibility =
            VISIBLE
        binding.image.setImageResource(
            DrawableRes.DRAWABLE_NO_INTERNET
        )
        binding.title.text =
            context.getString(
                StringRes.ERROR_NETWORK_CONNECTION_ERROR
            )
        binding.subtitle.text =
            context.getString(
                StringRes.ERROR_NETWORK_LOADING_ERROR
            )
        binding.button.text =
            context.getString(
                StringRes.SCREEN_RETRY_BUTTON_TEXT
            )
        binding.button.setOnClickListener { onRetryClick?.invoke() }

        binding.loading.visibility = GONE
        customLoadingView?.visibility = GONE
    }

    /**
     * True when the title or the subtitle has non-blank text. showEmpty uses it to decide whether
     * to fill the default layout.
     */
    private fun hasEmptyText() = !emptyTitle.isNullOrBlank()
            || !emptySubtitle.isNullOrBlank()

    /**
     * Hides the placeholders for the content state; goneWhenHidden decides between GONE and
     * INVISIBLE for the default layout.
     */
    private fun hideContent(
        customEmptyView: View?,
        customLoadingView: View?
    ) {
        customEmptyView?.visibility =
            INVISIBLE
        customLoadingView?.visibility =
            INVISIBLE
        binding.root.visibility =
            if (goneWhenHidden) GONE else INVISIBLE
    }

    /**
     * Clears the image and title, and sets the button to call onFilterResetClick, replacing any
     * earlier listener.
     */
    private fun showError(customLoadingView: View?) {
        binding.root.visibility =
            VISIBLE
        binding.button.visibility =
            VISIBLE
        binding.image
            .setImageDrawable(null)
        binding.title.text =
            null
        binding.subtitle.text =
            context.getString(
                StringRes.SCREEN_DEFAULT_ERROR_BUTTON_TEXT
            )
        binding.button.text =
            context.getString(
                StringRes.PARAMETERS_ERROR_SUBTITLE
            )
        binding.button.setOnClickListener { onFilterResetClick?.invoke() }

        binding.loading.visibility = GONE
        customLoadingView?.visibility = GONE
    }

    /**
     * A custom empty view takes priority, and the default layout is hidden. In that branch,
     * neither loading view's visibility is changed.
     */
    private fun showEmpty(
        customEmptyView: View?,
        customLoadingView: View?
    ) {
        if (customEmptyView != null) {
            binding.root.visibility = INVISIBLE
            customEmptyView.visibility = VISIBLE
        } else {
            // With no title and no subtitle, the layout stays invisible, and the block below is
            // skipped, so the old image and texts stay in the hidden views.
            binding.root.visibility = if (emptyTitle.isNullOrBlank() && emptySubtitle.isNullOrBlank()) INVISIBLE else VISIBLE
            binding.button.visibility = if (emptyButtonText.isNullOrBlank()) INVISIBLE else VISIBLE

            if (hasEmptyText()) {
                binding.image.setImageDrawable(emptyIcon)
                binding.image.visibility = if (emptyIcon == null) GONE else VISIBLE
                binding.title.text = emptyTitle
                binding.subtitle.text = emptySubtitle
                binding.button.visibility = if (emptyButtonText == null) GONE else VISIBLE
                binding.button.text = emptyButtonText
                emptyButtonBackgroundColor?.let {
                    binding.button.setBackgroundColor(it)
                }
                emptyButtonTextColor?.let {
                    binding.button.setTextColor(it)
                }
                // The click handler is attached only when a lifecycle owner is found in the view
                // tree; otherwise this method sets no button handler.
                findViewTreeLifecycleOwner()?.let {
                    LifecycleBinding(binding.button, it).onClick {
                        onEmptyButtonClick?.invoke()
                    }
                }
            }

            binding.loading.visibility = GONE
            customLoadingView?.visibility = GONE
        }
    }

    /**
     * The button calls onRetryClick. A custom loading view is set to INVISIBLE here, not GONE.
     */
    private fun showFilterEmpty(
        customEmptyView: View?,
        customLoadingView: View?
    ) {
        customEmptyView?.visibility = INVISIBLE
        customLoadingView?.visibility = INVISIBLE
        binding.root.visibility = VISIBLE
        binding.button.visibility = VISIBLE

        binding.image.setImageResource(DrawableRes.DRAWABLE_TECH_OOPS)
        binding.title.text =
            context.getString(StringRes.APPOINTMENT_NOT_FOUND_SUBTITLE)
        binding.subtitle.text =
            context.getString(StringRes.APPOINTMENT_NOT_FOUND_TITLE)
        binding.button.text =
            context.getString(StringRes.SCREEN_RETRY_BUTTON_TEXT)
        binding.button.setOnClickListener { onRetryClick?.invoke() }

        binding.loading.visibility = GONE
    }

    /**
     * With a custom loading view, only that view is made visible, and the default layout keeps its
     * current visibility.
     */
    private fun showLoading(customLoadingView: View?) {
        if (customLoadingView != null) {
            customLoadingView.visibility = VISIBLE
        } else {
            binding.button.visibility = if (
                emptyButtonText.isNullOrBlank()
            ) {
                INVISIBLE
            } else {
                VISIBLE
            }
            binding.root.visibility = VISIBLE

            binding.loading.visibility = VISIBLE
        }
    }

    /**
     * Sends each state to exactly one show or hide method; the visibility of each view is decided
     * by the method called, not here.
     */
    private fun applyState(
        state: ViewState,
        customEmptyView: View?,
        customLoadingView: View?
    ) {
        when (state) {
            is ContentState -> hideContent(customEmptyView, customLoadingView)
            is EmptyState -> showEmpty(customEmptyView, customLoadingView)
            is ErrorState ->
                showFilterEmpty(customEmptyView, customLoadingView)

            is FilterEmptyState -> showError(customLoadingView)
            LoadingState -> showLoading(customLoadingView)
            is RetryState -> showRetry(customEmptyView, customLoadingView)
        }
    }

    companion object
}
