/*
 * A FrameLayout banner that inflates its layout, fills it from BannerData and passes clicks on
 * three of its views to caller lambdas. Data comes from XML attributes in the init block or later
 * through setData. setData runs the title, description, action and background steps, then sets the
 * close button's visibility. Empty text hides the matching view, and a color string that does not
 * parse falls back to a resource or theme color. The end margin, the description spacing and the
 * aspect ratio all depend on which fields are present.
 */
package com.valvinex.banners.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import banners.R
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.parseColorOrNull
import databinding.BannerBinding
import app.image.loader.clearImage
import app.image.loader.loadGlideImage
import app.banner.model.BannerData

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Declared before init, so the binding already exists when init calls setData; attachToRoot
     * true adds the inflated layout as this view's child.
     */
    val binding: BannerBinding = BannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Every attribute, colors included, is read as a string and parsed later by the setters,
        // so an unparsable color gets the same fallback as a missing one.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0)
        val data = BannerData(
            actionBackgroundColor = attributes.getString(R.styleable.BannerView_actionBackgroundColor),
            actionTextColor = attributes.getString(R.styleable.BannerView_actionTextColor),
            actionTitle = attributes.getString(R.styleable.BannerView_actionTitle),
            description = attributes.getString(R.styleable.BannerView_description),
            descriptionColor = attributes.getString(R.styleable.BannerView_descriptionColor),
            backgroundColor = attributes.getString(R.styleable.BannerView_backgroundColor),
            imageUrl = attributes.getString(R.styleable.BannerView_imageUrl),
            title = attributes.getString(R.styleable.BannerView_title),
            titleColor = attributes.getString(R.styleable.BannerView_titleColor),
            isCloseVisible = attributes.getBoolean(R.styleable.BannerView_isCloseVisible, false),
        )

        setData(data)
        binding.root.setViewTestTag(CommonUiIdentifier.Banner)
        // Recycled only after all values have been copied into the BannerData.
        attributes.recycle()
    }

    /**
     * Resets only the three texts and the background image; colors, margins, the close button and
     * the aspect ratio keep their last values.
     */
    fun clear() {
        binding.run {
            title.setText(null)
            title.isVisible = false
            description.setText(null)
            description.isVisible = false
            action.setText(null)
            action.isVisible = false
            background.clearImage()
        }
    }

    fun setData(data: BannerData) {
        setTitle(data)
        setDescription(data)
        setAction(data)
        setBackground(data)

        binding.closeButton.isVisible = data.isCloseVisible
    }

    /**
     * Passing null removes the listener; otherwise the lambda is wrapped so it ignores the clicked
     * View.
     */
    fun setOnActionClickListener(action: (() -> Unit)?) {
        if (action != null) {
            binding.action.setOnClickListener { action.invoke() }
        } else {
            binding.action.setOnClickListener(null)
        }
    }

    /**
     * Listens on the background view, with the same null handling as the action listener.
     */
    fun setOnBannerlickListener(action: (() -> Unit)?) {
        if (action != null) {
            binding.background.setOnClickListener { action.invoke() }
        } else {
            binding.background.setOnClickListener(null)
        }
    }

    fun setOnCloseClickListener(action: (() -> Unit)?) {
        if (action != null) {
            binding.closeButton.setOnClickListener { action.invoke() }
        } else {
            binding.closeButton.setOnClickListener(null)
        }
    }

    private fun setTitle(data: BannerData) {
        binding.title.run {
            text = data.title
            // Null and "" both hide the title.
            isVisible = data.title.isNullOrEmpty().not()
            // A missing or unparsable titleColor falls back to the banner_default color resource.
            setTextColor(data.titleColor?.parseColorOrNull() ?: context.getColor(defaultTextColor))

            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMarginsRelative(end = resolveEndMargin(data))
            }

            setViewTestTag(CommonUiIdentifier.TextTitle)
        }
    }

    private fun setDescription(data: BannerData) {
        binding.description.run {
            text = data.description
            isVisible = data.description.isNullOrEmpty().not()
            setTextColor(data.descriptionColor?.parseColorOrNull() ?: context.getColor(defaultTextColor))

            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Without a title the description's top margin is 12dp instead of 8dp.
                updateMarginsRelative(
                    top = if (data.title.isNullOrEmpty()) spacingMedium else spacingSmall,
                    end = resolveEndMargin(data),
                )
            }

            setViewTestTag(CommonUiIdentifier.TextSubtitle)
        }
    }

    private fun setAction(data: BannerData) {
        binding.action.run {
            // Set data
            isVisible = data.actionTitle.isNullOrEmpty().not()
            text = data.actionTitle
            // A parsed color becomes a single-color tint; otherwise the tint comes from the
            // bannerActionBackground theme attribute.
            val backgroundColor = data.actionBackgroundColor?.parseColorOrNull()
                ?.let { ColorStateList.valueOf(it) }
                ?: context.resolveColorStateListAttr(buttonTintColor)
            backgroundTintList = backgroundColor

            val textColorRes = data.actionTextColor?.parseColorOrNull() ?: context.getColor(defaultTextColor)
            setTextColor(textColorRes)

            // Set tags
            setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        }
    }

    private fun setBackground(data: BannerData) {
        val imageUrl = data.imageUrl
        val bgColor = data.backgroundColor

        // Only a non-null URL is passed to the loader; the color logic below runs either way.
        if (imageUrl != null) {
            binding.background.run { loadGlideImage(imageUrl) }
        }

        binding.run {
            // Example: backgroundColor "#FFFFFF" takes this branch whatever imageUrl holds,
            // because the comparison ignores case.
            if (isWhiteBackground(data)) {
                applyDefaultBackground(binding, this@BannerView)
            } else {
                // Only a color that parses hides the border; null or unparsable strings end in the
                // white default with the border shown.
                bgColor?.parseColorOrNull()?.let {
                    binding.background.setBackgroundColor(it)
                    binding.border.isVisible = false
                } ?: run {
                    applyDefaultBackground(binding, this@BannerView)
                }
            }

            // The cast throws ClassCastException unless the background's layout params are
            // ConstraintLayout.LayoutParams; a null ratio clears one set earlier.
            val layoutParams = binding.background.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = resolveAspectRatio(data)
        }
    }

    /**
     * Returns "3:1" only when title, description and action title are all null or empty; any one
     * present gives null.
     */
    private fun resolveAspectRatio(data: BannerData): String? {
        return if (
            data.title.isNullOrEmpty() &&
            data.description.isNullOrEmpty() &&
            data.actionTitle.isNullOrEmpty()
        ) {
            SIZE_RATIO
        } else {
            null
        }
    }

    /**
     * Example: isCloseVisible false and imageUrl "" give 16dp, while a visible close button or a
     * non-empty imageUrl gives 68dp. Title and description share this value.
     */
    private fun resolveEndMargin(data: BannerData): Int {
        return if (data.isCloseVisible || data.imageUrl.isNullOrEmpty().not()) {
            endMarginWide
        } else {
            endMarginNarrow
        }
    }

    /**
     * && binds tighter than ||, so this is true when imageUrl and backgroundColor are both empty,
     * or when backgroundColor equals "#ffffff" in any letter case.
     */
    private fun isWhiteBackground(data: BannerData): Boolean {
        return data.imageUrl.isNullOrEmpty() && data.backgroundColor.isNullOrEmpty() ||
            data.backgroundColor.equals(DEFAULT_BACKGROUND_COLOR, ignoreCase = true)
    }

    companion object {

        /**
         * Aspect ratio of the background when the banner has no title, description and action
         */
        private const val SIZE_RATIO = "3:1"
        private const val DEFAULT_BACKGROUND_COLOR = "#ffffff"

        /**
         * A color resource id, resolved with context.getColor at each use.
         */
        private val defaultTextColor = R.color.banner_default
        /**
         * The default background is white, matching DEFAULT_BACKGROUND_COLOR.
         */
        private val defaultBackgroundColor = android.R.color.white

        private val buttonTintColor = R.attr.bannerActionBackground

        /**
         * Converted to pixels once, when the companion object is initialized, and shared by all
         * instances.
         */
        private val spacingSmall = 8.dpToPxInt()
        private val spacingMedium = 12.dpToPxInt()
        private val endMarginWide = 68.dpToPxInt()
        private val endMarginNarrow = 16.dpToPxInt()

        /**
         * Paints the background white and shows the border; the custom color path in setBackground
         * hides it.
         */
        private fun applyDefaultBackground(binding: BannerBinding, container: BannerView) {
            with(binding) {
                background.setBackgroundColor(container.context.getColor(defaultBackgroundColor))
                border.isVisible = true
            }
        }
    }
}
