/*
 * Wires the like and dislike buttons so either click hides both, shows a thank-you message with an
 * animated layout change, and passes true for like or false for dislike to the callback.
 */
package com.valvinex.components.views.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.transition.TransitionManager
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.getViewContext
import com.valvinex.components.extensions.onClick
import databinding.Binding
import resources.R

fun Binding.bindFeedbackButtons(lifecycleOwner: LifecycleOwner, callback: (Boolean) -> Unit) {
    LifecycleBinding(like, lifecycleOwner).onClick {
        onFeedbackGiven(true)
        callback(true)
    }
    LifecycleBinding(dislike, lifecycleOwner).onClick {
        onFeedbackGiven(false)
        callback(false)
    }
}

private fun Binding.onFeedbackGiven(liked: Boolean) {
    // Starting the transition before the changes animates the buttons disappearing under root.
    TransitionManager.beginDelayedTransition(root)
    like.visibility = View.GONE
    dislike.visibility = View.GONE
    message.setText(getViewContext().getString(R.string.thanks))
}
