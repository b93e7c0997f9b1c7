/*
 * Builds Material snackbars with a theme-resolved action color and, by default, shows them one at
 * a time through a shared queue. show() appends each queued snackbar but displays it only when it
 * is the sole entry; SnackbarCallback then removes each dismissed snackbar and shows the new head.
 * With enqueue false, the snackbar skips the queue and appears at once.
 */
package com.valvinex.uiComponents.utils.snackbar

import android.view.View
import com.valvinex.base.extensions.resolveColorAttr
import com.google.android.material.snackbar.Snackbar
import theme.ThemeAttrs

object SnackbarHelper {
    // Snackbars shown one after another; the first one is the visible one
    private val queue = mutableListOf<Snackbar>()

    fun hasQueued(): Boolean {
        return queue.isNotEmpty()
    }

    fun show(
        view: View?,
        s: CharSequence,
        actionText: String? = null,
        listener: View.OnClickListener? = null,
        duration: Int = Snackbar.LENGTH_LONG,
        enqueue: Boolean = true,
        configure: ((snackbar: Snackbar) -> Unit)? = null,
    ): Snackbar? {
        // A null view returns null, so nothing is shown or queued.
        if (view == null) return null

        val snackbar = Snackbar.make(view, s, duration)
        // The action is attached only when both text and listener are given.
        if (actionText != null && listener != null) {
            snackbar.setAction(actionText, listener)
        }
        snackbar.setActionTextColor(view.context.resolveColorAttr(ThemeAttrs.snackbarActionColor))

        // configure runs before show, so its changes are already applied on first display.
        configure?.invoke(snackbar)

        if (enqueue) {
            // Only queued snackbars get the callback, so dismissing a non-queued one leaves the
            // queue unchanged.
            snackbar.addCallback(SnackbarCallback())

            queue.add(snackbar)
            // A size of 1 means nothing else was waiting; otherwise this one waits until the
            // callback reaches it.
            if (queue.size == 1) {
                queue[0].show()
            }
        } else {
            snackbar.show()
        }

        return snackbar
    }

    // Drops the dismissed snackbar from the queue and shows the next one
    internal class SnackbarCallback : Snackbar.Callback() {
        override fun onDismissed(currentSnackbar: Snackbar, event: Int) {
            super.onDismissed(currentSnackbar, event)
            queue.remove(currentSnackbar)
            if (queue.size > 0) {
                queue[0].show()
            }
        }
    }
}
