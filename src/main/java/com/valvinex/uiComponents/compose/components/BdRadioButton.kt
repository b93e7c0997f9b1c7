package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvinex.R
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

/**
 * A 24dp radio button (Kotlin source of BdRadioButtonKt.java); its icon follows [selected] and a
 * tap reports the toggled value. The default handler does nothing.
 */
@Composable
fun BdRadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: (Boolean) -> Unit = {},
) {
    // The fixed 24 dp size and the test tag are chained after the caller's modifier.
    IconToggleButton(
        checked = selected,
        onCheckedChange = onClick,
        modifier = modifier.size(24.dp).withTestTag(CommonUiIdentifier.RadioButton),
    ) {
        Icon(
            painterResource(if (selected) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked),
            contentDescription = null,
        )
    }
}
