/*
 * With a non-null Koin scope, wraps content so Compose injections inside resolve from that scope;
 * with null, content renders under whatever scope is already provided.
 */
package com.valvinex.uiComponents.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
@Composable
fun KoinScopeProvider(
    scope: Scope?,
    content: @Composable () -> Unit,
) {
    if (scope != null) {
        CompositionLocalProvider(LocalKoinScope provides ComposeContextWrapper(scope)) {
            content()
        }
    } else {
        content()
    }
}
