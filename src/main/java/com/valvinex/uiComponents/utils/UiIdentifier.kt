package com.valvinex.uiComponents.utils

import androidx.compose.ui.Modifier

/** Tags the element with the identifier's name for UI tests, as withTestTag does. */
fun Modifier.uiIdentifier(identifier: Enum<*>): Modifier = withTestTag(identifier)
