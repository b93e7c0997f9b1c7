/*
 * Turns a layout into a numeric keypad whose ten digit keys, delete key, optional left key and
 * optional fingerprint key report to callbacks the caller passes in. initNumboard must run once
 * after construction, because until then no key has a listener. Each button's listener forwards to
 * a handler in the companion object. The delete and fingerprint buttons are shown or hidden by
 * Boolean flows that are collected with the given lifecycle owner. setEnabled dims the whole pad
 * and turns input off on every direct child.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants.VIRTUAL_KEY
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.lifecycle.LifecycleOwner
import binding.NumboardBinding
import com.valvinex.base.extensions.resolveFloatAttr
import com.valvinex.uiComponents.extensions.collectOnCreated
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class NumboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = NumboardBinding.inflate(LayoutInflater.from(context), this)

    fun initNumboard(
        lifecycleOwner: LifecycleOwner,
        onKeyClick: (CharSequence) -> Unit,
        onDeleteClick: () -> Unit,
        onDeleteLongClick: () -> Unit,
        deleteVisibility: Flow<Boolean>,
        leftButtonText: String? = null,
        leftButtonClickListener: (() -> Unit)? = null,
        fingerPrintVisibility : Flow<Boolean> = MutableStateFlow(false),
        onFingerprintClickListener: (() -> Unit)? = null,
    ) = binding.run {

        // One listener serves all ten digit keys, because the handler reads the digit from the
        // label of the view that was clicked.
        val verifyClickListener = OnClickListener { v -> handleKeyClick(onKeyClick, v) }

        button0.setOnClickListener(verifyClickListener)
        button1.setOnClickListener(verifyClickListener)
        button2.setOnClickListener(verifyClickListener)
        button3.setOnClickListener(verifyClickListener)
        button4.setOnClickListener(verifyClickListener)
        button5.setOnClickListener(verifyClickListener)
        button6.setOnClickListener(verifyClickListener)
        button7.setOnClickListener(verifyClickListener)
        button8.setOnClickListener(verifyClickListener)
        button9.setOnClickListener(verifyClickListener)
        deleteButton.setOnClickListener { v -> handleDeleteClick(onDeleteClick, v) }
        deleteButton.setOnLongClickListener { v -> handleDeleteLongClick(onDeleteLongClick, v) }
        // The left button is made invisible when its text is null or blank, so it keeps its space
        // in the layout. For example, "  " hides it. Its click listener is still attached either
        // way.
        leftButton.text = leftButtonText
        leftButton.isInvisible = leftButtonText.isNullOrBlank()
        leftButton.setOnClickListener { v -> handleLeftButtonClick(leftButtonClickListener, v) }
        // The default flow only emits false, so the fingerprint button stays hidden unless the
        // caller passes its own flow.
        fingerprintButton.setOnClickListener { v -> handleFingerprintClick(onFingerprintClickListener, v) }

        // Each emission sets the visibility again. True shows the button and false makes it
        // invisible but still laid out.
        fingerPrintVisibility.collectOnCreated(lifecycleOwner) { fingerPrintIsVisible ->
            fingerprintButton.isInvisible = !fingerPrintIsVisible
        }

        deleteVisibility.collectOnCreated(lifecycleOwner) { deleteIsVisible ->
            deleteButton.isInvisible = !deleteIsVisible
        }

        // These test tags let UI tests find each key through the shared CommonUiIdentifier values.
        button0.setViewTestTag(CommonUiIdentifier.Button0)
        button1.setViewTestTag(CommonUiIdentifier.Button1)
        button2.setViewTestTag(CommonUiIdentifier.Button2)
        button3.setViewTestTag(CommonUiIdentifier.Button3)
        button4.setViewTestTag(CommonUiIdentifier.Button4)
        button5.setViewTestTag(CommonUiIdentifier.Button5)
        button6.setViewTestTag(CommonUiIdentifier.Button6)
        button7.setViewTestTag(CommonUiIdentifier.Button7)
        button8.setViewTestTag(CommonUiIdentifier.Button8)
        button9.setViewTestTag(CommonUiIdentifier.Button9)
        deleteButton.setViewTestTag(CommonUiIdentifier.ButtonDelete)
        leftButton.setViewTestTag(CommonUiIdentifier.ButtonLeft)
        fingerprintButton.setViewTestTag(CommonUiIdentifier.ButtonFingerPrint)
        // This ends the run block with Unit, so initNumboard returns Unit and not the value of the
        // last tag call.
        Unit
    }

    /**
     * Enabling resets alpha to 1. Disabling sets alpha to the theme's disabledAlpha value and
     * clears both enabled and clickable on each direct child. Views nested deeper are not touched.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val disAlpha =
            if (enabled) 1f else context.resolveFloatAttr(android.R.attr.disabledAlpha)
        alpha = disAlpha
        children.forEach {
            it.isEnabled = enabled
            it.isClickable = enabled
        }
    }

    companion object {
        /**
         * A clicked view that is not a TextView is ignored, with no haptic feedback and no
         * callback. For a TextView, the label is trimmed before it is sent, so a key showing " 7 "
         * sends "7".
         */
        private fun handleKeyClick(onKeyClick: (CharSequence) -> Unit, v: View) {
            val key = (v as? TextView)
            key?.let {
                it.performHapticFeedback(VIRTUAL_KEY)
                onKeyClick(it.text.trim())
            }
        }

        /**
         * Passes the click straight to the caller's delete callback.
         */
        private fun handleDeleteClick(onDeleteClick: () -> Unit, v: View) = onDeleteClick()

        /**
         * A null listener makes a click on the left button do nothing.
         */
        private fun handleLeftButtonClick(
            leftButtonClickListener: (() -> Unit)?,
            v: View
        ) {
            leftButtonClickListener?.invoke()
        }


        /**
         * Returning true consumes the long press, so the plain delete click does not also fire
         * when the finger lifts.
         */
        private fun handleDeleteLongClick(onDeleteLongClick: () -> Unit, v: View): Boolean {
            onDeleteLongClick()
            return true
        }

        /**
         * A null listener makes a click on the fingerprint button do nothing.
         */
        private fun handleFingerprintClick(
            onFingerprintClickListener: (() -> Unit)?,
            v: View
        ) {
            onFingerprintClickListener?.invoke()
        }
    }

}
