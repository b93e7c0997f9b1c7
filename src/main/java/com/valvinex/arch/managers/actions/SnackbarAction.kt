/*
 * Click action that shows a Snackbar on the clicked view and keeps a reference to it until it is
 * dismissed, whether by timeout, by the user or through dismiss. That reference lets isDismissed
 * report whether it is still showing.
 */
package com.valvinex.arch.managers.actions

import android.view.View
import androidx.annotation.StringRes
import com.valvinex.uiComponents.utils.snackbar.SnackbarHelper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

data class SnackbarAction(
    @StringRes val textRes: Int = 0,
    val message: String? = null,
    val actionText: String? = null,
    val duration: Duration = Duration.LONG,
    val actionClick: View.OnClickListener? = null
): ClickAction() {
    private var snackbar: Snackbar? = null

    override fun onClick(view: View?) {
        super.onClick(view)
        view?.let { nonNullView ->
            if(message != null || textRes > 0) {
                // message wins over textRes; the check above skips showing when message is null
                // and textRes is not above 0, its default.
                val messageString = message ?: nonNullView.context.getString(textRes)
                // The field takes the helper's result, which may be null; then nothing is tracked
                // and isDismissed returns true.
                snackbar = SnackbarHelper.show(
                    view = nonNullView,
                    s = messageString,
                    actionText = actionText,
                    listener = actionClick,
                    duration = duration.value
                ).also { snackbar ->
                    if (snackbar != null) {
                        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                // Any dismissal event clears the field, so isDismissed turns true
                                // after a timeout or swipe too.
                                this@SnackbarAction.snackbar = null
                            }
                        })
                    }
                }
            }
        }
    }

    fun dismiss() {
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
    }

    /**
     * Also true when onClick never showed a snackbar.
     */
    fun isDismissed() = snackbar == null

    enum class Duration(val value: Int) {
        /**
         * Show the Snackbar for a long period of time.
         */
        LONG(BaseTransientBottomBar.LENGTH_LONG),

        /**
         * Show the Snackbar for a short period of time.
         */
        SHORT(BaseTransientBottomBar.LENGTH_SHORT),

        /**
         * Show the Snackbar until it is explicitly dismissed.
         */
        INDEFINITE(BaseTransientBottomBar.LENGTH_INDEFINITE),
    }
}
