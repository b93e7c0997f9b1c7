/*
 * Stores each preview composable as a lambda value in one object. The three Content fields feed
 * the Surface wrappers in StateViewPreviewLambda2, 4 and 6, while each Surface field calls one of
 * those wrappers.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.runtime.Composable

// Holds the preview content lambdas so each one is created only once
internal object StateViewPreviewSingletons {
    val errorStateContent: @Composable () -> Unit = { StateViewPreviewLambda1() }

    val errorStateSurface: @Composable () -> Unit = { StateViewPreviewLambda2() }

    val emptyStateContent: @Composable () -> Unit = { StateViewPreviewLambda3() }

    val emptyStateSurface: @Composable () -> Unit = { StateViewPreviewLambda4() }

    val emptyStateWithTextContent: @Composable () -> Unit = { StateViewPreviewLambda5() }

    val emptyStateWithTextSurface: @Composable () -> Unit = { StateViewPreviewLambda6() }
}
