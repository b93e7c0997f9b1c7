package com.valvinex.uiComponents.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import org.koin.compose.LocalKoinScope
import org.koin.core.scope.Scope

/**
 * With a null scope the inherited Koin scope stays in effect.
 */
@Composable
fun KoinScopeProvider(
    scope: Scope?,
    content: @Composable () -> Unit,
) {
    if (scope != null) {
        CompositionLocalProvider(LocalKoinScope provides scope) {
            content()
        }
    } else {
        content()
    }
}
