/*
 * Fragment helpers that tie the activity's system bar appearance to the fragment lifecycle, expose
 * the view lifecycle scope, post work to the main thread and show toasts and snackbars. The bar
 * observers turn light appearance on in onResume and off in onPause, so a fragment that resumes
 * again reapplies it. Each observer removes itself in onDestroy.
 */
package com.valvinex.components.extensions

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvinex.uiComponents.utils.snackbar.SnackbarHelper

/**
 * Shared main-thread handler, used when the fragment's view cannot take the posted action.
 */
private val mainHandler = Handler(Looper.getMainLooper())

fun Fragment.setupLightStatusBars() {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            activity?.setLightStatusBars(true)
        }

        override fun onPause(owner: LifecycleOwner) {
            activity?.setLightStatusBars(false)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            lifecycle.removeObserver(this)
        }
    })
}

fun Fragment.setupSystemBars() {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            activity?.let {
                it.setLightNavigationBars(true)
                it.setLightStatusBars(true)
                // The transparent status bar colour is set only on resume and is not restored on
                // pause.
                it.window?.statusBarColor = Color.TRANSPARENT
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            activity?.setLightNavigationBars(false)
            activity?.setLightStatusBars(false)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            lifecycle.removeObserver(this)
        }
    })
}

/**
 * Only valid while the fragment has a view; viewLifecycleOwner throws otherwise.
 */
fun Fragment.getViewLifecycleScope(): LifecycleCoroutineScope {
    return viewLifecycleOwner.lifecycleScope
}

fun Fragment.postWhenAttached(action: () -> Unit) {
    // A detached or missing view would not run the action promptly, so the shared main handler is
    // used instead; either way the action runs later on the main thread, never inline.
    if (view?.isAttachedToWindow == true) {
        view?.post(action)
    } else {
        mainHandler.post(action)
    }
}

fun Fragment.showSnackbar(view: View?, message: String) {
    SnackbarHelper.show(view, message)
}

fun Fragment.showToastRes(@StringRes res: Int) {
    showToast(getString(res))
}

fun Fragment.showToast(text: String) {
    // requireContext throws if the fragment is not attached to a context.
    Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
}
