/*
 * Binds a LifecycleBinding's view to flows for enabled state, visibility and click handling. Each
 * binder collects through collectOnCreated on the binding's lifecycleOwner and applies each
 * emitted value to the view. onClick turns clicks into a flow, passes it through
 * throttleFirst(300L) and clears the listener when the flow closes.
 */
package com.valvinex.components.extensions

import android.view.View
import com.valvinex.base.extensions.throttleFirst
import com.valvinex.uiComponents.extensions.collectOnCreated
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

fun LifecycleBinding.enabled(data: Flow<Boolean>) {
    data.collectOnCreated(lifecycleOwner) { view.isEnabled = it }
}

fun LifecycleBinding.onClick(action: (View) -> Unit) {
    val clicked = callbackFlow {
        view.setOnClickListener {
            // A click that arrives after the flow's scope ends or its channel closes is dropped,
            // not sent.
            if (isActive && !isClosedForSend) {
                trySend(it)
            }
        }
        awaitClose { view.setOnClickListener(null) }
    }.throttleFirst(300L)

    clicked.collectOnCreated(lifecycleOwner) {
        action(it)
    }
}

fun LifecycleBinding.visibility(data: Flow<Boolean>) {
    data.collectOnCreated(lifecycleOwner) {
        // false uses GONE, so the hidden view also gives up its layout space.
        view.visibility = if (it) View.VISIBLE else View.GONE
    }
}

fun LifecycleBinding.visibilityInvisible(data: Flow<Boolean>) {
    data.collectOnCreated(lifecycleOwner) {
        // false uses INVISIBLE, so the hidden view keeps its layout space.
        view.visibility = if (it) View.VISIBLE else View.INVISIBLE
    }
}
