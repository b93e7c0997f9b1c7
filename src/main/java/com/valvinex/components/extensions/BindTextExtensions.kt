package com.valvinex.components.extensions

import android.widget.TextView
import com.valvinex.uiComponents.extensions.collectOnStarted
import kotlinx.coroutines.flow.Flow

/**
 * Shows each text from [data] in the bound TextView while the owner is started; one way only.
 */
fun LifecycleBinding.bindText(data: Flow<CharSequence>) {
    data.collectOnStarted(lifecycleOwner) { text -> (view as TextView).text = text }
}
