/*
 * On each lifecycle resume, runs the block if the scroll idle flag, as last computed, is true.
 */
package com.valvinex.uiComponents.compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LifecycleResumeEffect

@Composable
fun ScrollIdleLaunchedEffect(
    state: LazyListState,
    block: () -> Unit,
) {
    // rememberUpdatedState lets the Unit-keyed effect, which recomposition never restarts, read
    // the newest flag at each resume.
    val isIdle by rememberUpdatedState(isScrollIdle(state))
    LifecycleResumeEffect(Unit) {
        if (isIdle) block.invoke()
        LifecycleResumeEffectHandle(this)
    }
}
