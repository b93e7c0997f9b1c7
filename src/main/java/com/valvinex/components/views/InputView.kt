/*
 * Wraps a hint label, a Material TextInputLayout and a NestedScrollableTextInputEditText in a
 * vertical layout inflated from layoutId, then configures them once in init from the InputView
 * styled attributes. The three child views are found lazily by id, so nothing may touch input,
 * inputLayout or hint before init inflates the layout. Error display runs through setError, which
 * is called directly, by collectError for each emitted string, and by a text watcher on every
 * edit. A read-only field swallows touches, and child views do not save their own state.
 */
package com.valvinex.components.views

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.uiComponents.extensions.collectOnCreated
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import kotlinx.coroutines.flow.Flow
import mask.MaskInstaller
import app.navigation.actions.ColorResources
import app.navigation.actions.LayoutRes
import app.navigation.actions.ResourceIds
import app.navigation.actions.StringRes
import app.navigation.actions.StyleRes

open class InputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {

    companion object {
        /**
         * Pixel sizes converted once when the companion is first used; the first two pad the error
         * row, and strokeWidth is the box stroke shown while an error is set.
         */
        private val verticalPadding: Int = 8.dpToPxInt()
        private val horizontalPadding: Int = 0.dpToPxInt()
        private val strokeWidth: Int = 1.dpToPxInt()
    }

    /**
     * Invoked by the first text watcher whenever a change leaves exactly 18 characters; it is
     * still null during init, so text set there never triggers it.
     */
    var onPhoneTyped: (() -> Unit)? = null

    val input: NestedScrollableTextInputEditText by lazy { findInput() }
    private val inputLayout: TextInputLayout by lazy { findInputLayout() }
    val hint: TextView by lazy { findHintView() }

    private var editable: Boolean = true

    /**
     * Read by init inside the superclass constructor, before a subclass's own fields exist, so an
     * override must be a computed getter returning a constant.
     */
    open val layoutId: Int
        get() = LayoutRes.inputView

    /**
     * Returns the max of the last LengthFilter, or Int.MAX_VALUE when there is none. The setter
     * drops every LengthFilter and appends one, keeping other filters: [AllCaps, LengthFilter(5)]
     * set to 10 becomes [AllCaps, LengthFilter(10)].
     */
    var maxLength: Int
        get() = input.filters
            .filterIsInstance<InputFilter.LengthFilter>()
            .lastOrNull()?.max ?: Int.MAX_VALUE
        set(value) {
            input.filters = input.filters
                .filterNot { it is InputFilter.LengthFilter }
                .toTypedArray() +
                    InputFilter.LengthFilter(value)
        }

    init {
        orientation = VERTICAL
        // Must come first, because the lazy lookups below throw until these ids are in the
        // hierarchy.
        inflate(context, layoutId, this)

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text?.length == 18) onPhoneTyped?.invoke()
            }
            override fun afterTextChanged(editable: Editable?) = Unit
        })

        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.INPUT_VIEW, defStyle, 0)
        // Runs before the error-clearing watcher is registered, so it does not wipe the error read
        // from attributes below.
        input.setText(typedArray.getString(ResourceIds.INPUT_VIEW_TEXT))
        setHint(typedArray.getString(ResourceIds.InputView_hint))

        // -1 marks "not set", so any given value, including 0, replaces only the bottom padding.
        val inputPaddingBottom = typedArray.getDimensionPixelOffset(ResourceIds.InputView_inputPaddingBottom, -1)
        if (inputPaddingBottom != -1) {
            input.setPadding(input.paddingLeft, input.paddingTop, input.paddingRight, inputPaddingBottom)
        }

        inputLayout.boxStrokeWidth = 0
        inputLayout.placeholderText = typedArray.getString(ResourceIds.InputView_placeholder)
        inputLayout.error = typedArray.getString(ResourceIds.InputView_error)
        inputLayout.isExpandedHintEnabled = false
        inputLayout.helperText = typedArray.getString(ResourceIds.InputView_additionalInfo)

        // The mask is applied only when the attribute equals TYPE_CLASS_PHONE exactly; phone
        // combined with other flags skips it.
        val inputType = typedArray.getInt(ResourceIds.InputView_inputType, InputType.TYPE_CLASS_TEXT)
        input.inputType = inputType
        if (inputType == InputType.TYPE_CLASS_PHONE) applyPhoneMask()

        input.maxLines = typedArray.getInt(ResourceIds.InputView_android_maxLines, 1)
        input.minLines = typedArray.getInt(ResourceIds.InputView_android_minLines, 1)

        // Zero or negative values, including the -1 default, leave the filters untouched.
        val maxLength = typedArray.getInt(ResourceIds.InputView_maxLength, -1)
        if (maxLength > 0) this.maxLength = maxLength
        if (typedArray.getBoolean(ResourceIds.InputView_uppercase, false)) {
            input.filters = input.filters + InputFilter.AllCaps()
        }

        // Must run before the end icon mode is read, since the default icon depends on editable:
        // clear-text when editable, none when read-only.
        setEditable(typedArray.getBoolean(ResourceIds.InputView_android_editable, true))
        if (!editable) {
            input.keyListener = null
            input.ellipsize = TextUtils.TruncateAt.END
        }

        val endIconMode = typedArray.getInt(
            ResourceIds.InputView_endIconMode,
            if (editable) TextInputLayout.END_ICON_CLEAR_TEXT else TextInputLayout.END_ICON_NONE
        )
        inputLayout.endIconMode = endIconMode
        // Only the password-toggle and clear-text modes get a content description, taken from the
        // identifier's name.
        val endIconIdentifier = when (endIconMode) {
            TextInputLayout.END_ICON_PASSWORD_TOGGLE -> CommonUiIdentifier.InputSecure
            TextInputLayout.END_ICON_CLEAR_TEXT -> CommonUiIdentifier.InputClear
            else -> null
        }
        if (endIconIdentifier != null) {
            inputLayout.endIconContentDescription = endIconIdentifier.name
        }
        if (endIconMode == TextInputLayout.END_ICON_CUSTOM) {
            inputLayout.endIconDrawable = typedArray.getDrawable(ResourceIds.InputView_endIconDrawable)
        }
        inputLayout.setEndIconTintList(context.resolveColorStateListAttr(ColorResources.endIconTint))
        // setAutofillHints exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            input.setAutofillHints(typedArray.getString(ResourceIds.InputView_android_autofillHints))
        }
        input.nextFocusForwardId = typedArray.getResourceId(ResourceIds.InputView_android_nextFocusForward, 0)

        // Every attribute read must come before this recycle.
        typedArray.recycle()

        // Clears the error on every text change, so any message from setError vanishes on the next
        // edit.
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = setError("")
            override fun afterTextChanged(editable: Editable?) = Unit
        })
        input.setViewTestTag(CommonUiIdentifier.Input)
        hint.setViewTestTag(CommonUiIdentifier.InputHint)
    }

    /**
     * Each lookup throws NullPointerException when the inflated layout lacks the id.
     */
    private fun findHintView(): TextView = findViewById<TextView>(StyleRes.hint)!!
    private fun findInputLayout(): TextInputLayout = findViewById<TextInputLayout>(StyleRes.inputLayout)!!
    private fun findInput(): NestedScrollableTextInputEditText = findViewById<NestedScrollableTextInputEditText>(StyleRes.input)!!

    /**
     * Passes the input to MaskInstaller with one primary format, three alternatives and the PREFIX
     * affinity strategy.
     */
    private fun applyPhoneMask() {
        MaskInstaller.install(
            input,
            "+7 ([000]) [000]-[00]-[00]",
            listOf(
                "+{[099]}([000])[000]-[00]-[0099]",
                "+{[0]-[000]} ([000]) [000]-[00]-[0099]",
                "8 ([000]) [000]-[00]-[00]"
            ),
            AffinityCalculationStrategy.PREFIX
        )
    }

    var help: CharSequence?
        get() = inputLayout.helperText
        set(value) {
            inputLayout.helperText = value
        }

    /**
     * An empty emission clears the error, since every string goes through setError.
     */
    fun collectError(error: Flow<String>, lifecycleOwner: LifecycleOwner) {
        error.collectOnCreated(lifecycleOwner) {
            setError(it)
        }
    }

    /**
     * True after any non-empty message, including the hidden one; false after an empty message.
     */
    fun hasError() =
        inputLayout.isErrorEnabled

    /**
     * Only this view's own state is frozen and thawed, so children such as input get no state of
     * their own through the container.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) =
        dispatchThawSelfOnly(container)

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) =
        dispatchFreezeSelfOnly(container)

    /**
     * A read-only field intercepts every touch so input never sees it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) =
        if (!editable) true else super.onInterceptTouchEvent(ev)

    fun setEndIconOnClickListener(listener: OnClickListener) {
        this.inputLayout.setEndIconOnClickListener(listener)
    }

    /**
     * Empty message: stroke 0, error disabled, row visibility left as is. Non-empty: stroke
     * applied, error enabled, row shown with padding unless the message equals hiddenErrorMessage.
     */
    fun setError(message: String) {
        val isEmpty = message.isEmpty()

        inputLayout.boxStrokeWidth = if (isEmpty) 0 else strokeWidth

        inputLayout.isErrorEnabled = !isEmpty
        inputLayout.error = message

        // The row is the grandparent of the errorText view; if either is missing, the visibility,
        // padding and test tag steps are skipped.
        val errorLayout =
            inputLayout.findViewById<TextView>(StyleRes.errorText)?.parent?.parent as? View

        if (errorLayout != null) {
            when {
                // Checked first, so the hidden message keeps the error state and stroke but hides
                // its row.
                message == context.getString(StringRes.hiddenErrorMessage) -> errorLayout.isVisible = false

                isEmpty.not() -> {
                    errorLayout.isVisible = true
                    // Left padding becomes horizontalPadding, top and bottom verticalPadding; the
                    // right padding is kept.
                    errorLayout.setPadding(
                        horizontalPadding,
                        verticalPadding,
                        errorLayout.paddingRight,
                        verticalPadding
                    )
                }
            }
            inputLayout.findViewById<TextView>(StyleRes.errorText)?.setViewTestTag(
                CommonUiIdentifier.TextError
            )
        }
    }

    /**
     * Changes only the flag and the input's focus and click flags; init removes the key listener
     * and ellipsizes separately.
     */
    private fun setEditable(value: Boolean) {
        editable = value

        with(input) {
            isFocusable = value
            isFocusableInTouchMode = value
            isClickable = value
        }
    }

    /**
     * A null or empty hint hides the label; its text is set either way.
     */
    fun setHint(hintText: String?) {
        hint.isVisible = !hintText.isNullOrEmpty()
        hint.text = hintText
    }
}
