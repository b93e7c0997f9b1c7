/*
 * Builds a clickable, focusable row from an inflated image-and-text binding and makes it act as a
 * Checkable radio button. The init block sets padding and a selectable background from the theme.
 * It then reads the icon, tint, title and text attributes, passing each through its setter so the
 * bound views update. The checked state lives in the checked field and is copied onto the radio
 * view's activated flag, not onto a checked flag.
 */
package com.valvinex.components.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import app.binding2.ImageTextPairBinding
import app.navigation.actions.ColorResources
import app.navigation.actions.DimenResources
import app.navigation.actions.ResourceIds

class RadioButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    var text: String? = null
        set(value) {
            field = value
            binding.titleView.text = value
        }
    var title: String? = null
        set(value) {
            field = value
            binding.subtitleView.text = value
        }

    /**
     * This is declared after text and title but is set before init runs, so the setters called
     * from init find it ready.
     */
    private val binding = ImageTextPairBinding.inflate(LayoutInflater.from(context), this)

    private var checked = false
    private var icon: Drawable? = null
    private var iconTint: Int? = null

    init {
        isClickable = true
        isFocusable = true

        // Applies padding
        val padding = context.resources.getDimensionPixelSize(DimenResources.radioButtonPadding)
        this.setPadding(padding, padding, padding, padding)

        // Applies background
        val background = TypedValue().also {
            // With resolveRefs true, resourceId receives the drawable that the theme's
            // selectableItemBackground points to, and setBackgroundResource applies it.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        }
        setBackgroundResource(background.resourceId)

        context.obtainStyledAttributes(attrs, ResourceIds.BDRadioButton, defStyleAttr, 0).apply {
            setIcon(getDrawable(ResourceIds.BDRadioButton_icon))
            // If the XML sets no iconTint, this falls back to the theme's radioButtonIconTint
            // color, so the icon always has a tint after init.
            setIconTint(getColor(ResourceIds.BDRadioButton_iconTint, context.resolveColorAttr(ColorResources.radioButtonIconTint)))
            title = getString(ResourceIds.BDRadioButton_title)
            text = getString(ResourceIds.BDRadioButton_text)
            recycle()
        }
        binding.radio.setViewTestTag(CommonUiIdentifier.RadioButton)
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(value: Boolean) {
        checked = value
        // setChecked and toggle both set checked and activated together, so isChecked always
        // matches what the radio view shows.
        binding.radio.isActivated = value
    }

    override fun toggle() {
        checked = checked.not()
        binding.radio.isActivated = checked
    }

    private fun setIcon(value: Drawable?) {
        icon = value
        binding.imageView.run {
            setImageDrawable(value)
            // A null drawable makes the image view gone, as happens when no icon attribute is set.
            isVisible = value != null
        }
    }

    private fun setIconTint(value: Int?) {
        iconTint = value
        // A null tint clears imageTintList, and a color becomes a single-color list used for every
        // state.
        binding.imageView.imageTintList = value?.let(ColorStateList::valueOf)
    }
}
