package com.valvinex.uiComponents.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Plain value holder: setting the value does not notify the snapshot system (Kotlin source of
 * RememberRefKt.java). Null until the first write.
 */
private class RefHolder<T> : MutableState<T?> {
    override var value: T? = null

    override fun component1(): T? = value

    override fun component2(): (T?) -> Unit = { value = it }
}

/**
 * Returns a holder that survives recompositions at this call site. Writes never trigger
 * recomposition, so it suits values the UI does not display.
 */
@Composable
fun <T> rememberRef(): MutableState<T?> = remember { RefHolder() }
