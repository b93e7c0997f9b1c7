/*
 * Binds a checkbox's checked and error states to flows under the view's lifecycle, with optional
 * write-back of user changes.
 */
package com.valvinex.components.extensions

import com.valvinex.components.views.CheckBox
import com.valvinex.uiComponents.extensions.collectOnStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

fun LifecycleBinding.bindChecked(data: Flow<Boolean>, twoWay: Boolean) {
    data.collectOnStarted(lifecycleOwner) { (view as CheckBox).setChecked(it) }

    // Write-back needs a MutableStateFlow; a plain flow stays read-only even with twoWay.
    if (twoWay && data is MutableStateFlow<Boolean>) {
        (view as CheckBox).setListener { _, isChecked -> data.value = isChecked }
    }
}

fun LifecycleBinding.bindError(error: Flow<Boolean>) {
    error.collectOnStarted(lifecycleOwner) { (view as CheckBox).setError(it) }
}
