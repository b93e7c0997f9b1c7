/*
 * Returns the value the receiver held before it last changed; the remember block reruns only when
 * the value changes, reading the stored previous value before overwriting it with the current one.
 */
package com.valvinex.uiComponents.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun <T> T.rememberPreviousValue(): T? {
    var previous: T? by rememberRef()
    val current: T = this

    return remember(current) {
        val temp = previous
        if (current != previous) {
            previous = current
        }
        return@remember temp
    }
}
