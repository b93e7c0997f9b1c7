/*
 * Supplies a parameterless composable slot that draws the left-arrow drawable as a Material 3
 * Icon.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valvinex.R

internal val BdTopAppBarSlot2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_left),
        contentDescription = ""
    )
}
