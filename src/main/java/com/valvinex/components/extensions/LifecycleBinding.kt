/*
 * Pairs a view with the lifecycle owner its bindings collect under.
 */
package com.valvinex.components.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner

class LifecycleBinding(
    @JvmField val view: View,
    @JvmField val lifecycleOwner: LifecycleOwner
)
