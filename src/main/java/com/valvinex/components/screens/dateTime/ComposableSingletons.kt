/*
 * Keeps composable lambdas as values of one object, so each is built once and the same instance is
 * reused wherever it is passed. It holds a back icon, a close icon, a text label for a row slot,
 * and a screen filled with sample data.
 */
package com.valvinex.components.screens.dateTime

import Vb.p_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valvinex.base.extensions.now
import kotlinx.coroutines.flow.MutableStateFlow
import resources.R

internal object ComposableSingletons {

    val lambda1: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_back), "")
    }

    val lambda2: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_close), "")
    }

    /**
     * Has RowScope as its receiver, so it fits slots whose content is a row, such as a Material
     * button's content.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.next))
    }

    // Screen filled with sample values and no-op callbacks
    val lambda4: @Composable () -> Unit = {
        val dateTime = MutableStateFlow(p_2.now())
        DateTimeScreen(
            title = "TTTTTTTTTTTTTTTTTTTTTTT",
            subTitle = "subTitle",
            hint = "hint",
            dateTimeFlow = dateTime,
            onBackClick = {},
            onNextClick = {},
            onCloseClick = {},
        )
    }
}
