package com.valvinex.components.extensions

import android.widget.TextView
import com.valvinex.uiComponents.extensions.collectOnStarted
import kotlinx.coroutines.flow.Flow

/**
 * Shows each title the flow emits in the bound TextView while the owner is started.
 */
fun LifecycleBinding.bindTitle(title: Flow<CharSequence>) {
    title.collectOnStarted(lifecycleOwner) { (view as TextView).text = it }
}
