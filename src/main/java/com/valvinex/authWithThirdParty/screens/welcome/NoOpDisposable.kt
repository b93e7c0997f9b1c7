/*
 * Supplies a pause-or-dispose effect result whose callback does nothing, for resume effects
 * needing no cleanup.
 */
package com.valvinex.authWithThirdParty.screens.welcome

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class NoOpDisposable(scope: LifecycleResumePauseEffectScope) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {}
}
