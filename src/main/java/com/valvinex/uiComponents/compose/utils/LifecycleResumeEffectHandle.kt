/*
 * Wraps a resume-pause effect scope as the result a resume effect must return; its
 * pause-or-dispose step does nothing.
 */
package com.valvinex.uiComponents.compose.utils

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class LifecycleResumeEffectHandle(
    @Suppress("unused")
    private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() { /* empty */
    }
}
